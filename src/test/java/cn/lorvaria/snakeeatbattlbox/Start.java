/*
 * Inherits MainPageTest's tests and adds one under native graphics. It prints the carousel
 * headers' descriptions and the shown menu rows' texts, then renders the window to
 * target/main.png.
 */
package cn.lorvaria.snakeeatbattlbox;

import android.graphics.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start, run only when named. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends MainPageTest {

	@Test
	public void show() throws Exception {
		ViewPager pager = (ViewPager) start().findViewById(R.id.tuijian_pager);
		// Keeping two pages on each side alive puts more headers among the pager's children.
		pager.setOffscreenPageLimit(2);
		await(() -> pager.getChildCount() > 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		for (int i = 0; i < pager.getChildCount(); i++) {
			System.out.println("Carousel header: " + pager.getChildAt(i).getContentDescription());
		}
		ViewGroup menu = (ViewGroup) row(R.id.pop_share).getParent();
		for (int i = 0; i < menu.getChildCount(); i++) {
			View row = menu.getChildAt(i);
			// A RelativeLayout row is read by its first child.
			row = row instanceof RelativeLayout ? ((ViewGroup) row).getChildAt(0) : row;
			if (row instanceof TextView && row.isShown()) {
				System.out.println("Menu row: " + ((TextView) row).getText());
			}
		}
		// Runs main-looper tasks due in the next 100 ms before drawing.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		View screen = page.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main.png"));
	}
}
