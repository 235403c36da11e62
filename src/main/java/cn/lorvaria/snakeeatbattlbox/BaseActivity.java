package cn.lorvaria.snakeeatbattlbox;

import android.support.v4.app.FragmentActivity;

/** A support-v4 activity; a screen with no content of its own shows its label in the action bar. */
public class BaseActivity extends FragmentActivity {
}
