package cn.lorvaria.snakeeatbattlbox;

import android.graphics.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import java.io.FileOutputStream;
import java.util.*;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start, run only when named: prints what MainPage shows and saves target/main.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends MainPageTest {

	@Test
	public void show() throws Exception {
		ViewPager pager = (ViewPager) start().findViewById(R.id.tuijian_pager);
		pager.setOffscreenPageLimit(2);
		await(() -> pager.getChildCount() > 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		Set<CharSequence> shown = new LinkedHashSet<CharSequence>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown.add(pager.getChildAt(i).getContentDescription());
		}
		System.out.println("Carousel headers: " + shown);
		ViewGroup menu = (ViewGroup) row(R.id.pop_share).getParent();
		for (int i = 0; i < menu.getChildCount(); i++) {
			View row = menu.getChildAt(i);
			row = row instanceof RelativeLayout ? ((ViewGroup) row).getChildAt(0) : row;
			if (row instanceof TextView && row.isShown()) {
				System.out.println("Menu row: " + ((TextView) row).getText());
			}
		}
		org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		View screen = page.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main.png"));
	}
}
