package cn.lorvaria.snakeeatbattlbox;

/** A plain screen that shows just its title. */
public class MyGiftActivity extends BaseActivity {
}
