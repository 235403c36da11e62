package cn.lorvaria.snakeeatbattlbox;

import android.support.v4.app.FragmentActivity;

/** The app's screens: support-v4 activities, each titled in the action bar by its manifest label. */
public class BaseActivity extends FragmentActivity {
}
