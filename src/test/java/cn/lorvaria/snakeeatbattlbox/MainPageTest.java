package cn.lorvaria.snakeeatbattlbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import cn.lorvaria.snakeeatbattlbox.adapter.MyFragmentPagerAdapter;
import cn.lorvaria.snakeeatbattlbox.fragment.GudegFragmentone;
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

	/** Runs the main looper until done holds, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	MainPage start() {
		controller = Robolectric.buildActivity(MainPage.class).setup();
		return page = controller.get();
	}

	/** A row of the menu, which the mode button shows. */
	View row(int id) {
		if (shadowOf(app).getLatestPopupWindow() == null) {
			page.findViewById(R.id.btn_mode).performClick();
		}
		return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
	}

	Intent next() {
		return shadowOf(page).getNextStartedActivity();
	}

	void assertOpens(int row, Class<?> screen) {
		row(row).performClick();
		assertEquals(screen.getName(), next().getComponent().getClassName());
	}

	int uid() {
		return app.getSharedPreferences("snakeeatbattlbox", 0).getInt("uid", -1);
	}

	@Test
	public void startShowsHeadersGuideAndSearch() throws Exception {
		final ViewPager pager = (ViewPager) start().findViewById(R.id.tuijian_pager);
		await(() -> pager.getChildCount() > 1 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
		assertTrue(portal.requests.toString().contains("typeid=37879&flag=f,p,l&pageSize=5"));
		assertEquals("无尽模式高分技巧", pager.getChildAt(1).getContentDescription());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(4);
		assertEquals(R.id.radio1, ((RadioGroup) page.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
		ViewPager guide = (ViewPager) page.findViewById(R.id.guide_pager);
		assertTrue(((MyFragmentPagerAdapter) guide.getAdapter()).getItem(0) instanceof GudegFragmentone);
		assertNull(next());
		page.findViewById(R.id.btn_search).performClick();
		page.findViewById(R.id.searched).requestFocus();
		for (int i = 0; i < 2; i++) {
			Intent intent = next();
			assertEquals(SearchPage.class.getName(), intent.getComponent().getClassName());
			assertEquals(3704, intent.getIntExtra("typeid", 0));
			assertEquals("typeid", intent.getStringExtra("type"));
		}
	}

	@Test
	public void failedHeaderRequestShowsToast() throws Exception {
		portal.stop();
		start();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络连接失败，请检查网络是否正常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		start();
		row(R.id.pop_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		assertOpens(R.id.pop_mygift, LoginActivity.class);
		assertOpens(R.id.pop_collect, CollectListPage.class);
		assertOpens(R.id.pop_feedback, FeedBackActivity.class);
		assertOpens(R.id.pop_about, AboutActivity.class);
		app.getSharedPreferences("snakeeatbattlbox", 0).edit().putInt("uid", 7).commit();
		assertOpens(R.id.pop_mygift, MyGiftActivity.class);
		row(R.id.pop_logon).performClick();
		assertEquals(-1, uid());
		assertEquals(View.GONE, row(R.id.pop_logon).getVisibility());
		assertEquals("您已退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
		page.findViewById(R.id.btn_mode).performClick();
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void oppoChannelHidesGifts() {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "oppo");
		start();
		assertEquals(View.GONE, row(R.id.pop_mygift).getVisibility());
		assertEquals(View.GONE, row(R.id.iv_wdlb).getVisibility());
	}

	@Test
	public void loginShowsLogoutRow() throws Exception {
		start();
		final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
		((TextView) form.getChildAt(0)).setText("snake");
		((TextView) form.getChildAt(1)).setText("wrong");
		form.getChildAt(3).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(-1, uid());
		((TextView) form.getChildAt(1)).setText("secret");
		form.getChildAt(3).performClick();
		await(() -> login.isFinishing());
		assertEquals(7, uid());
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, row(R.id.pop_logon).getVisibility());
		controller.destroy();
		start().findViewById(R.id.btn_mode).performClick();
		assertEquals(View.GONE, row(R.id.pop_logon).getVisibility());
	}

	@Test
	public void updateCheck() throws Exception {
		start();
		row(R.id.pop_update).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("您当前已经是最新版本", ShadowToast.getTextOfLatestToast());
		portal.data.getJSONObject("release").put("versionCode", 2);
		row(R.id.pop_update).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://android.portal.example/soft/88383.html", next().getDataString());
	}

	@Test
	public void secondBackPressCloses() {
		start().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(page.isFinishing());
		assertEquals(GDTservice.class.getName(), shadowOf(page).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void serviceBannerGoesIntoContainer() {
		ViewGroup container = (ViewGroup) start().findViewById(R.id.bannerContainer);
		ServiceController<GDTservice> service = Robolectric.buildService(GDTservice.class,
				shadowOf(page).getNextStartedService()).create().startCommand(0, 1);
		assertEquals(1, container.getChildCount());
		service.destroy();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void devRepliesGiveBadges() {
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply("a"));
		new FeedbackAgent(app).getDefaultConversation().addReply(new DevReply("b"));
		ViewGroup frame = (ViewGroup) start().findViewById(R.id.btn_mode).getParent();
		assertEquals("2", ((TextView) frame.getChildAt(1)).getText());
		frame = (ViewGroup) row(R.id.pop_feedback).getParent();
		assertEquals("2", ((TextView) frame.getChildAt(1)).getText());
	}

	@Test
	public void savedPicturesComeBackAtNextStart() throws Exception {
		startShowsHeadersGuideAndSearch();
		controller.destroy();
		portal.stop();
		app.onCreate();
		ImageView view = new ImageView(app);
		MainApplication.IMAGE_CACHE.get("http://img.portal.example/head1.png", view);
		assertNotNull(view.getDrawable());
	}
}
