/*
 * Declares a screen with no behaviour beyond BaseActivity.
 */
package cn.lorvaria.snakeeatbattlbox;

public class SearchPage extends BaseActivity {
}
