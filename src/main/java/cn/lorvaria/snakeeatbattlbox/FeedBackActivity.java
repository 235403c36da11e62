/*
 * Declares a screen adding nothing to BaseActivity.
 */
package cn.lorvaria.snakeeatbattlbox;

public class FeedBackActivity extends BaseActivity {
}
