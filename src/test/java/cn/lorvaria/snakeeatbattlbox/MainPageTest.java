/*
 * Robolectric tests drive MainPage against a Portal server made before and stopped after each
 * test; Portal points the JVM's HTTP proxy at itself, so the app's requests reach it. They cover
 * the carousel and search, menu and login, the update check, the banner with double-back exit, and
 * feedback badges.
 */
package cn.lorvaria.snakeeatbattlbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import cn.lorvaria.snakeeatbattlbox.util.GDTservice;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.DevReply;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import portal.Portal;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	Portal portal;
	ActivityController<MainPage> controller;
	MainPage page;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		portal = new Portal();
	}

	@After
	public void tearDown() {
		portal.stop();
	}

	/**
	 * Checks up to 500 times, 20 ms apart, running due main-looper tasks each round so network
	 * answers reach the UI; a timeout returns quietly and leaves the next assertion to fail.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Keeps the controller for a later destroy and the page for the other helpers.
	 */
	MainPage start() {
		controller = Robolectric.buildActivity(MainPage.class).setup();
		return page = controller.get();
	}

	/**
	 * Clicks btn_mode only while no popup has been shown, then reads the latest popup, dismissed
	 * or not.
	 */
	View row(int id) {
		if (shadowOf(app).getLatestPopupWindow() == null) {
			page.findViewById(R.id.btn_mode).performClick();
		}
		return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/**
	 * Gives e.g. ".SearchPage"; a click starting nothing ends in a NullPointerException.
	 */
	String opens(View view) {
		view.performClick();
		return shadowOf(page).getNextStartedActivity().getComponent().getShortClassName();
	}

	String toast() throws Exception {
		await(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	int uid() {
		return app.getSharedPreferences("snakeeatbattlbox", 0).getInt("uid", -1);
	}

	@Test
	public void startShowsHeadersGuideAndSearch() throws Exception {
		ViewPager pager = (ViewPager) start().findViewById(R.id.tuijian_pager);
		// Waits for the second carousel page's picture; its description is the header title.
		await(() -> pager.getChildCount() > 1 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
		assertEquals("无尽模式技巧", pager.getChildAt(1).getContentDescription());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		pager.setCurrentItem(pager.getCurrentItem() + 3);
		assertEquals(R.id.radio1, ((RadioGroup) page.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
		ViewGroup guide = (ViewGroup) page.findViewById(R.id.guide_pager);
		assertNotNull(((ImageView) ((ViewGroup) guide.getChildAt(0)).getChildAt(0)).getDrawable());
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals(".SearchPage", opens(page.findViewById(R.id.btn_search)));
		// Focusing the search field starts an activity with typeid 3704 under "typeid" and
		// "typeid" under "type".
		page.findViewById(R.id.searched).requestFocus();
		Intent search = shadowOf(page).getNextStartedActivity();
		assertEquals(3704, search.getIntExtra("typeid", 0));
		assertEquals("typeid", search.getStringExtra("type"));
	}

	@Test
	public void failedHeaderRequestShowsToast() throws Exception {
		// With the server stopped before start, the page's first request fails.
		portal.stop();
		start();
		assertEquals("网络连接失败，请检查网络是否正常", toast());
	}

	@Test
	public void menuAndLogin() throws Exception {
		// Despite the stored uid 7 the page starts logged out: the logon row is hidden and the
		// gift row leads to LoginActivity.
		app.getSharedPreferences("snakeeatbattlbox", 0).edit().putInt("uid", 7).commit();
		start();
		assertEquals(View.GONE, row(R.id.pop_logon).getVisibility());
		assertEquals(".CollectListPage", opens(row(R.id.pop_collect)));
		assertEquals(".FeedBackActivity", opens(row(R.id.pop_feedback)));
		assertEquals(".AboutActivity", opens(row(R.id.pop_about)));
		assertEquals(".LoginActivity", opens(row(R.id.pop_mygift)));
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((TextView) login.findViewById(R.id.et_name)).setText("snake");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("用户名或密码错误", toast());
		((TextView) login.findViewById(R.id.et_password)).setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		await(() -> login.isFinishing());
		assertEquals(7, uid());
		// After the login broadcast the gift row opens MyGiftActivity and the logon row shows.
		assertEquals(".MyGiftActivity", opens(row(R.id.pop_mygift)));
		assertEquals(View.VISIBLE, row(R.id.pop_logon).getVisibility());
		// Logging out resets the uid to -1, hides the row and closes the popup.
		row(R.id.pop_logon).performClick();
		assertEquals(-1, uid());
		assertEquals(View.GONE, row(R.id.pop_logon).getVisibility());
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void updateCheck() throws Exception {
		start();
		row(R.id.pop_update).performClick();
		assertEquals("您当前已经是最新版本", toast());
		// Raising versionCode in the server's live data makes the next check offer the update.
		portal.data.getJSONObject("release").put("versionCode", 2);
		row(R.id.pop_update).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://android.portal.example/soft/88383.html", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void bannerBackKeyAndLeaving() throws Exception {
		ViewGroup container = (ViewGroup) start().findViewById(R.id.bannerContainer);
		Intent ads = shadowOf(page).getNextStartedService();
		Robolectric.buildService(GDTservice.class, ads).create().startCommand(0, 1);
		assertEquals(1, container.getChildCount());
		// A first back only warns; a second within two seconds finishes the page and stops the
		// service.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(page.isFinishing());
		assertEquals(ads.getComponent(), shadowOf(page).getNextStoppedService().getComponent());
		ViewPager pager = (ViewPager) page.findViewById(R.id.tuijian_pager);
		await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		// Then, with the page destroyed, the server down and the application created anew, the
		// header picture must still load.
		controller.destroy();
		portal.stop();
		app.onCreate();
		ImageView restored = new ImageView(app);
		MainApplication.IMAGE_CACHE.get("http://img.portal.example/head1.png", restored);
		assertNotNull(restored.getDrawable());
	}

	@Test
	public void devRepliesGiveBadges() {
		// Two unsynced developer replies in the shared conversation must show a badge "2" by the
		// menu button and by the feedback row; BadgeView builds the badge as the frame's second
		// child.
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply());
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply());
		ViewGroup frame = (ViewGroup) start().findViewById(R.id.btn_mode).getParent();
		assertEquals("2", ((TextView) frame.getChildAt(1)).getText());
		frame = (ViewGroup) row(R.id.pop_feedback).getParent();
		assertEquals("2", ((TextView) frame.getChildAt(1)).getText());
	}
}
