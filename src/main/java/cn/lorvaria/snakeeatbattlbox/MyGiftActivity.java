/*
 * A screen with no code of its own over BaseActivity.
 */
package cn.lorvaria.snakeeatbattlbox;

public class MyGiftActivity extends BaseActivity {
}
