/*
 * Runs the app's home screen: a popup menu for sharing, gifts, favourites, feedback, update
 * checks, about and logout; an auto-scrolling header-image carousel; search entry points;
 * analytics; and ads. onCreate builds the popup, clears or keeps the stored login, registers a
 * local login receiver, then calls the init steps in an order that matters, because later steps
 * use views found in initView. The carousel path is a chain of callbacks: the Volley header
 * request fills headerList, a main-looper handler mission requests Baidu native ads, and either ad
 * callback then calls initData to build the pager. The stored "uid" value, with -1 meaning logged
 * out, is shared by the menu visibility, the gift entry and logout.
 */
package cn.lorvaria.snakeeatbattlbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lorvaria.snakeeatbattlbox.adapter.ImagePagerAdapter;
import cn.lorvaria.snakeeatbattlbox.adapter.MyFragmentPagerAdapter;
import cn.lorvaria.snakeeatbattlbox.data.HeaderData;
import cn.lorvaria.snakeeatbattlbox.fragment.GudegFragmentone;
import cn.lorvaria.snakeeatbattlbox.util.GDTservice;
import cn.lorvaria.snakeeatbattlbox.util.MessageHandler;
import cn.lorvaria.snakeeatbattlbox.util.NetAddress;
import cn.lorvaria.snakeeatbattlbox.util.StringUtils;
import cn.lorvaria.snakeeatbattlbox.util.ToastUtils;
import cn.lorvaria.snakeeatbattlbox.util.UpdateManager;
import cn.lorvaria.snakeeatbattlbox.view.AutoScrollViewPager;
import cn.lorvaria.snakeeatbattlbox.view.BadgeView;
import cn.lorvaria.snakeeatbattlbox.view.JazzyViewPager;
import cn.trinea.android.common.util.ListUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobstat.StatService;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.message.PushAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainPage extends BaseActivity {


	private JazzyViewPager guidepager;
	private AutoScrollViewPager pager;
	private RadioGroup mGroup;
	private DoubleClickExitHelper mDoubleClickExitHelper;
	private List<HeaderData> headerList = new ArrayList<HeaderData>();
	private RequestQueue mQueue; // volley的请求队列
	private Handler messageHandler;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private PopupWindow pop;
	private View window;
	private RelativeLayout btn_logon, tv_fb;
	private ImageView iv_line, btnMode;
	private BadgeView badge, modeBadge;
	private Button btn_search;
	private String loginAction = "cn.lorvaria.LOGIN";
	private EditText et_search;
	/**
	 * Static, so it outlives this activity instance; onDestroy unregisters it only when both it
	 * and the broadcast manager are non-null.
	 */
	public static resultLoginReceive mLoginreceive;
	/**
	 * Static list of native ad responses; getBaiduXXData replaces it only when a load returns at
	 * least one response, otherwise the previous contents stay.
	 */
	public static List<NativeResponse> list = new ArrayList<NativeResponse>();
	private LocalBroadcastManager localBroadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		PushAgent.getInstance(this).onAppStart();
		// Volley callbacks wrap their UI work in a HandlerMission and send it to this handler,
		// which is built on the main looper.
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mDoubleClickExitHelper = new DoubleClickExitHelper(this);
		mQueue = MainApplication.queue;
		preferences = getSharedPreferences("snakeeatbattlbox", Context.MODE_PRIVATE);
		editor = preferences.edit();
		window = View.inflate(this, R.layout.popubwindow, null);
		btn_logon = (RelativeLayout) window.findViewById(R.id.pop_logon);
		iv_line = (ImageView) window.findViewById(R.id.iv_line);
		// The popup is two fifths of the screen wide, e.g. 1080 px gives 1080*2/5 = 432 px, with
		// content-driven height.
		pop = new PopupWindow(window,getResources().getDisplayMetrics().widthPixels*2/5,ViewGroup.LayoutParams.WRAP_CONTENT,false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		UpdateManager.getUpdateManager().checkAppUpdate(this, false,
				getString(R.string.updateurl));
		// Without auto-login the stored uid is cleared before the menu visibility check below,
		// so the logout row never shows for a uid that has just been erased.
		if (!preferences.getBoolean("isAutoLogin", false)) {
			editor.putInt("uid", -1);
			editor.commit();
		}
		// -1 is the logged-out marker; any other uid reveals the logout row and its divider line.
		if (preferences.getInt("uid", -1) != -1) {
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		} else {
			iv_line.setVisibility(View.GONE);
			btn_logon.setVisibility(View.GONE);
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLoginreceive = new resultLoginReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction(loginAction);
		localBroadcastManager.registerReceiver(mLoginreceive, filter);
		// initView must run first: initData uses pager and mGroup, initBanner adds to
		// bannerContainer, and showFeedBackNotifi anchors badges to btnMode and tv_fb.
		initView();
		initListener();
		initAllItems();
		initGuide();
		initGlobalBanner();
		showAD();
		showFeedBackNotifi(this);
	}

	private void initView() {
		bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);
		pager = (AutoScrollViewPager) findViewById(R.id.tuijian_pager);
		guidepager = (JazzyViewPager) findViewById(R.id.guide_pager);
		mGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		btnMode = (ImageView) findViewById(R.id.btn_mode);
		btn_search = (Button) findViewById(R.id.btn_search);
		et_search = (EditText) findViewById(R.id.searched);
		tv_fb = (RelativeLayout) window.findViewById(R.id.pop_feedback);
		DisplayMetrics dm = new DisplayMetrics(); 
		MainPage.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The carousel height is half the screen width, formatted with no decimals, e.g. 1080 px
		// wide gives 540 px.
		int heights=Integer.parseInt(new DecimalFormat("0").format(screenW*0.5));
		pager.getLayoutParams().height=heights;
	}

	private void initListener() {
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Turning focusability off releases the current focus, so the next tap gains
					// focus again and reopens search instead of leaving the field focused and
					// inert.
					et_search.setFocusable(false);
					et_search.setFocusableInTouchMode(true);
					Intent intent = new Intent(MainPage.this, SearchPage.class);
					// The search field and the search button both open SearchPage with the same
					// typeid and type extras.
					intent.putExtra("typeid", 3704);
					intent.putExtra("type", "typeid");
					startActivity(intent);
				}
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainPage.this, SearchPage.class);
				intent.putExtra("typeid", 3704);
				intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});
		btnMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop.isShowing()) {
					pop.dismiss();
				} else {
					pop.showAsDropDown(v, 20, 0);
				}
				// Opening or closing the menu hides the reply-count badge on the menu button, if
				// one was shown.
				if (modeBadge != null && modeBadge.isShown()) {
					modeBadge.hide();
				}
			}

		});

		window.findViewById(R.id.pop_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						//设置分享内容的标题  
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");  
						//设置分享的具体内容  
						shareIntent.putExtra(Intent.EXTRA_TEXT,  
						        "我在示例游戏站（portal.example）发现了贪吃蛇大作战盒子，觉得很好，推荐一下！http://android.portal.example/soft/88383.html");  
						//设置分享对话框标题  
						startActivity(Intent.createChooser(shareIntent,  
						        "贪吃蛇大作战盒子"));  
						
					}
				});
		// The channel meta value is null-checked before each equals call; for the two listed
		// channels the gift row and its divider are hidden and get no click listener.
		if (StringUtils.getMetaValue(this, "UMENG_CHANNEL") != null
				&& (StringUtils.getMetaValue(this, "UMENG_CHANNEL")
						.equals("oppo") || StringUtils.getMetaValue(this,
						"UMENG_CHANNEL").equals("anzhi"))) {
			window.findViewById(R.id.iv_wdlb).setVisibility(View.GONE);
			window.findViewById(R.id.pop_mygift).setVisibility(View.GONE);
		} else {
			window.findViewById(R.id.pop_mygift).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Logged-in users go straight to their gifts; anyone with uid -1 is
							// sent to the login screen instead.
							if (preferences.getInt("uid", -1) != -1) {
								startActivity(new Intent(MainPage.this,
										MyGiftActivity.class));
							} else {
								startActivity(new Intent(MainPage.this,
										LoginActivity.class));
							}
						}
					});
		}
		window.findViewById(R.id.pop_collect).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainPage.this,
								CollectListPage.class));
					}
				});
		window.findViewById(R.id.pop_feedback).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (badge != null && badge.isShown()) {
							badge.hide();
						}
						startActivity(new Intent(MainPage.this,
								FeedBackActivity.class));
					}
				});
		window.findViewById(R.id.pop_update).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
						UpdateManager.getUpdateManager().checkAppUpdate(
								MainPage.this, true,
								getString(R.string.updateurl));
					}
				});
		window.findViewById(R.id.pop_about).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainPage.this, AboutActivity.class));
					}
				});
		window.findViewById(R.id.pop_logon).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Logout writes the same -1 marker checked in onCreate and in the gift
						// entry, so both treat the user as logged out from then on.
						editor.putInt("uid", -1);
						editor.putString("name", "");
						editor.commit();
						iv_line.setVisibility(View.GONE);
						btn_logon.setVisibility(View.GONE);
						Toast.makeText(MainPage.this, "您已退出登录",
								Toast.LENGTH_LONG).show();
						pop.dismiss();
					}
				});
	}

	/**
	 * 请求头图
	 */
	private void initAllItems() {

		// The request asks for five items, matching the five radio buttons that initData can
		// check.
		String url = "http://zhushouapi.portal.example/index.php?m=Article&a=lists&page=1&typeid=37879&flag=f,p,l&pageSize=5";
		JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// headerList may come back null or empty, which is why the mission below
						// checks it before continuing.
						headerList = NetAddress.getHeaderData(response);
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								// Native ads, and with them the carousel, are requested only when
								// header data exists; on a failed or empty response initData is
								// never called.
								if (headerList != null && headerList.size() > 0) {
									getBaiduXXData();
								}
							}
						};
						messageHandler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								ToastUtils.show(MainPage.this,
										"网络连接失败，请检查网络是否正常");
							}
						};
						messageHandler.sendMessage(message);
					}
				}) {
			public RetryPolicy getRetryPolicy() {
				// The initial timeout is 2 seconds, with up to 10 retries and a backoff multiplier
				// of 1.0: each retry adds timeout * 1.0, so the timeout doubles (2, 4, 8 seconds...).
				return new DefaultRetryPolicy(2 * 1000, 10, 1.0f);
			};
		};
		jrequest.setShouldCache(true);
		mQueue.add(jrequest);
	}

	private void getBaiduXXData() {
		// Both callbacks end in initData, so the carousel is built whether the ad load succeeds or
		// fails.
		BaiduNative baidu = new BaiduNative(MainPage.this, "YOUR_BAIDU_AD_PLACE_ID",
				new BaiduNative.BaiduNativeNetworkListener() {
					@Override
					public void onNativeFail(NativeErrorCode errorCode) {
						initData();
					}

					@Override
					public void onNativeLoad(List<NativeResponse> responses) {
						if (responses.size() > 0) {
							list = responses;
						}
						initData();
					}
				});
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.build();
		baidu.makeRequest(requestParameters);
	}

	/**
	 * 初始化引导页图片
	 */
	private void initGuide() {
		// The guide pager holds a single fragment, and its page listener does nothing.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new GudegFragmentone());
		guidepager
				.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
		guidepager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		guidepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	private void initData() {
		// With an infinite-loop adapter the page position keeps growing past the list size, so
		// onPageSelected below maps it back with a modulo; pages advance every 5000 ms and stop
		// while touched.
		pager.startAutoScroll();
		pager.setAdapter(new ImagePagerAdapter(MainPage.this, headerList)
				.setInfiniteLoop(true));
		pager.setInterval(5000);
		pager.setStopScrollWhenTouch(true);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position modulo list size plus one picks the indicator, e.g. with 5 headers
				// position 7 gives 7 % 5 + 1 = 3 and checks radio2; values above 5 match no case.
				switch (position % ListUtils.getSize(headerList) + 1) {
				case 1:
					mGroup.check(R.id.radio0);
					break;
				case 2:
					mGroup.check(R.id.radio1);
					break;
				case 3:
					mGroup.check(R.id.radio2);
					break;
				case 4:
					mGroup.check(R.id.radio3);
					break;
				case 5:
					mGroup.check(R.id.radio4);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// 按两次返回键退出应用的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The ad service started by initGlobalBanner is stopped on every back press, before
			// the double-press helper decides whether to leave.
			stopService(new Intent(this,GDTservice.class));
			result = mDoubleClickExitHelper.onKeyDown(keyCode, event);
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared image cache is written to the database on each destroy of this screen.
		MainApplication.IMAGE_CACHE.saveDataToDb(MainPage.this,
				"IMAGE_CACHE");
		if (localBroadcastManager != null && mLoginreceive != null) {
			localBroadcastManager.unregisterReceiver(mLoginreceive);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Baidu and Umeng page tracking are paired here with the matching calls in onPause.
		StatService.onResume(this);
		MobclickAgent.onPageStart("MainPage");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MobclickAgent.onPageEnd("MainPage");
		MobclickAgent.onPause(this);
	}

	/**
	 * Fired by a local broadcast with the login action; it only reveals the logout row and reads
	 * no uid.
	 */
	class resultLoginReceive extends BroadcastReceiver {// 登录成功广播接收者
		@Override
		public void onReceive(Context context, Intent intent) {
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Syncs the default feedback conversation; when developer replies arrive, red badges showing
	 * the reply count are put on the menu button and on the feedback row, and the click handlers
	 * above hide them.
	 */
	private void showFeedBackNotifi(final Context context) {
		FeedbackAgent agent = new FeedbackAgent(context);
		Conversation defaultConversation = agent.getDefaultConversation();
		defaultConversation.sync(new Conversation.SyncListener() {

			@Override
			public void onSendUserReply(List<Reply> replylist) {
			}

			@Override
			public void onReceiveDevReply(List<DevReply> replylist) {
				if (replylist != null && replylist.size() > 0) {
					int num=replylist.size(); 
		              if (num>0) {
		            	   modeBadge=new BadgeView(context, btnMode);
		               	modeBadge.setText(num+"");
		               	modeBadge.setBadgePosition(1);
		               	modeBadge.setBadgeBackgroundColor(Color.RED);
		               	modeBadge.show();
		               	badge=new BadgeView(context, tv_fb);
		               	badge.setText(num+"");
		               	badge.setBadgePosition(1);
		               	badge.setBadgeBackgroundColor(Color.RED);
		               	badge.show();
					}
				}
			}
		});
	}
	
	/**
	 * bannerContainer is set in initView; bv exists only after initBanner runs on the
	 * matching-manufacturer branch, and iad is created lazily by getIAD.
	 */
	ViewGroup bannerContainer;
    BannerView bv;
    InterstitialAD iad;
	private void initGlobalBanner() {
		// Devices whose manufacturer string matches show the banner inline here; all others
		// register this activity with the application and start GDTservice, which onKeyDown stops.
		if (Build.MANUFACTURER.contains("Xiaomi")) {
			initBanner();
			bv.loadAD();
		}else{
			((MainApplication)this.getApplication()).setMactivity(MainPage.this);
			startService(new Intent(this,GDTservice.class));
		}
	}

	private void initBanner() {
		// 创建Banner广告AdView对象
		this.bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
		bv.setRefresh(30);
		bv.setShowClose(true);//开启关闭广告入口
		bv.setADListener(new AbstractBannerADListener() {
			
			@Override
			public void onNoAD(int errorCode) {
				Log.i("AD_DEMO", "BannerNoADCode=" + errorCode);
			}

			@Override
			public void onADReceiv() {
				Log.i("AD_DEMO", "ONBannerReceive");
			}
		});
		// The banner is added to the container before loadAD is called in initGlobalBanner.
		bannerContainer.addView(bv);
	}
	private void showAD() {
			// The interstitial is shown as soon as it is received; a failed load is only logged.
			getIAD().setADListener(new AbstractInterstitialADListener() {
				
				@Override
				public void onNoAD(int errorCode) {
					Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
				}

				@Override
				public void onADReceive() {
					Log.i("AD_DEMO", "onADReceive");
					iad.show();
				}
			});
			iad.loadAD();
	}
	
	private InterstitialAD getIAD() {
		// Creates the interstitial once and reuses it on later calls, so showAD and its listener
		// share the same iad field.
		if (iad == null) {
			iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
		}
		return iad;
	}

}
