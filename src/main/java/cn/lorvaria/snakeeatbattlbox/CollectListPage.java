/*
 * Declares a screen with nothing beyond what BaseActivity gives.
 */
package cn.lorvaria.snakeeatbattlbox;

public class CollectListPage extends BaseActivity {
}
