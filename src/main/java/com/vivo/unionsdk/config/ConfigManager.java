/*
 * Keeps a process-wide cache of remote key-value settings and decides, per request, whether cached
 * values are fresh enough or a server fetch is needed. init must run before anything else, because
 * it creates the cache, the listener list and the main-thread handler the other methods use.
 * requestConfig registers a listener, then checks the cached key list and the age of the last
 * fetch. It either notifies at once or fetches through Downloader with ConfigParser. Listeners run
 * on the main looper and are removed from the list after they are notified.
 */
package com.vivo.unionsdk.config;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.login.AccountCookieManager;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 远程配置管理器（单例）。
 */
public class ConfigManager {
	/**
	 * The stored interval is in minutes, and this factor turns it into milliseconds, so the
	 * default of 60 gives 3,600,000 ms.
	 */
	private static long millisPerUnit = 60L * 1000;
	private static long defaultInterval = 60;
	private Context context;
	/**
	 * A Vector keeps each add from a caller's thread and each clear on the main thread
	 * synchronized.
	 */
	private List<RefreshListener> listeners;
	private SettingsReader cache;
	private boolean loading;
	private Handler handler;

	private ConfigManager() {
	}

	public static ConfigManager getInstance() {
		return Holder.getInstance();
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		cache = new SettingsReader(this.context);
		listeners = new Vector<RefreshListener>();
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 获取配置值。
	 */
	public String getConfig(String key, String defVal) {
		return cache.getString(key, defVal);
	}

	/**
	 * 请求配置（带监听器）。
	 */
	public void requestConfig(String key, RefreshListener listener) {
		LOG.i(StringDecryptor.decrypt(new byte[]{}, 17), StringDecryptor.decrypt(new byte[]{}, 215) + key);
		if (listener != null) {
			listeners.add(listener);
		}
		boolean isConfigExisted = false;
		String keysStr = cache.getString(StringDecoder.decode(new byte[]{}, 170), "");

		// The stored key list is tested by substring, so a key that appears inside any listed
		// entry counts as present.
		if (!TextUtils.isEmpty(key) && keysStr.contains(key)) {
			isConfigExisted = true;
			LOG.i(StringDecryptor.decrypt(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 179));
		}


		PrefStore sp = PrefStore.getInstance(context);
		long lastTime = sp.getLastConfigTime();
		try {
			// If the stored interval is not a number, parseInt throws and the catch leaves
			// isConfigExisted unchanged, so only the key-list check decides.
			long interval = Integer.parseInt(cache.getString(StringDecryptor.decrypt(new byte[]{}, 53), String.valueOf(defaultInterval))) * millisPerUnit;
			LOG.i(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 61) + interval);
			LOG.i(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 132) + lastTime);
			LOG.i(StringDecryptor.decrypt(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 6) + System.currentTimeMillis());
			// 上次拉取仍在有效期内，直接使用缓存
			if (lastTime + interval > System.currentTimeMillis()) {
				isConfigExisted = true;
			}
		} catch (Exception e) {
			LOG.e(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 196) + e);
		}
		if (isConfigExisted) {
			notifyListeners();
		} else {
			// A nonzero lastTime means an earlier fetch succeeded, so listeners get the older
			// cached values at once while a new fetch runs.
			if (lastTime != 0) {
				notifyListeners();
			}

			fetchFromServer(key);
		}
	}

	public interface RefreshListener {
		void onConfigUpdated();
	}


	private void notifyListeners() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				List<RefreshListener> configListeners = listeners;
				for (RefreshListener configListener : configListeners
				) {
					configListener.onConfigUpdated();
				}
				// Clearing after the loop means each listener registered so far is called once; a
				// later request must register again to hear about the next update.
				configListeners.clear();
			}
		});
	}

	private void fetchFromServer(String key) {
		HashMap params = new HashMap();
		params.put(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 144));
		params.put(StringDecryptor.decrypt(new byte[]{}, 29), key);
		params.put(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 201));
		if (Build.VERSION.SDK_INT >= 29) {
			SettingsReader cache = new SettingsReader(context);
			String localUid = cache.getString(StringDecryptor.decrypt(new byte[]{}, 190), "");
			params.put(StringDecoder.decode(new byte[]{}, 249), localUid);
		}
		String userName = AccountCookieManager.getInstance(context).getLastAccount();
		params.put(StringDecoder.decode(new byte[]{}, 102), userName);


		Downloader.load(SdkConfig.CONFIG_URL, params, new DataLoadListener() {
			@Override
			public void onDataLoadFailed(LoadError loadError) {
				LOG.i(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 171) + loadError.toString());

				// A failed fetch still notifies listeners so they can use cached values, and the
				// fetch time is not updated, so the next request tries again.
				triggerNotify(ConfigManager.this);

				loading = false;
			}

			@Override
			public void onDataLoadSucceeded(DataResponse dataResponse) {
				Map json = (Map) dataResponse.getData();
				// A null data map skips the merge but still notifies listeners and records the
				// fetch time.
				if (json != null) {
					cache.putAll(json);
				}

				triggerNotify(ConfigManager.this);

				PrefStore pref = PrefStore.getInstance(ConfigManager.this.context);
				// The time is recorded only on success, and that is what lets the interval check
				// in requestConfig treat this fetch as fresh.
				pref.setLastConfigTime(System.currentTimeMillis());

				loading = false;
			}
		}, new ConfigParser(context));
	}
	/**
	 * 触发配置更新通知
	 */
	public static void triggerNotify(ConfigManager configManager) {
		configManager.notifyListeners();
	}

	/**
	 * 获取配置缓存
	 */
	public static SettingsReader getCache(ConfigManager configManager) {
		return configManager.cache;
	}

	/**
	 * 获取上下文
	 */
	public static Context getContext(ConfigManager configManager) {
		return configManager.context;
	}

	/**
	 * 获取监听器列表
	 */
	public static List getListeners(ConfigManager configManager) {
		return configManager.listeners;
	}

	/**
	 * 设置加载状态
	 */
	public static boolean setLoading(ConfigManager configManager, boolean loading) {
		configManager.loading = loading;
		return loading;
	}

	public static class Holder {
		/**
		 * The holder class is initialized on the first call to getInstance, so the JVM creates the
		 * instance lazily and only once.
		 */
		private static final ConfigManager INSTANCE = new ConfigManager();

		public static ConfigManager getInstance() {
			return INSTANCE;
		}
	}
}
