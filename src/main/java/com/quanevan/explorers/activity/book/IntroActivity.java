/*
 * Shows one novel's introduction and lets the user read it, cache it, or add it to or remove it
 * from the bookshelf. Details come from the book_detail endpoint when the network is up, and
 * otherwise from the local DataCache keyed by the book id. The text file lives in the download
 * directory as the book name plus .txt, and reading opens it in Read, downloading it first if it
 * is missing. Removing the book from the shelf clears its rows in the mybook database, its
 * reading-progress preferences and its bookmark rows.
 */
package com.quanevan.explorers.activity.book;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.book.db.BookActionHelper;
import com.quanevan.explorers.book.db.BookDatabase;
import com.quanevan.explorers.book.ui.Read;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小说简介界面
 * 
 */
public class IntroActivity extends BaseActivity2 {
	DataCache bookLocalStore;

	private TextView shelfText;
	TextView statusView;
	TextView introView;
	Button readButton;
	Button cacheButton;

	String fileUrl;
	// 小说名称
	String bookName;
	private ArrayList<Map<String, String>> chapters = new ArrayList<Map<String, String>>();
	/**
	 * These mode codes go to the file response handler with each download: 1 when read starts it
	 * to open the book, 2 when CacheBook starts it only to store the file.
	 */
	int readMode = 1;
	int cacheMode = 2;
	TextView authorView;
	TextView nameView;
	TextView categoryView;
	Intent readIntent;
	private BookActionHelper markDb;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
	private Button shelfButton;
	private WXTitle titleBar;
	ImageView coverView;
	BookDatabase bookDb;

	@SuppressLint("HandlerLeak")
	Handler handler = new IntroHandler(this);

	/**
	 * The file name comes from bookName, so that field must already be set from the intent, the
	 * detail data or the cache.
	 */
	private void downloadBook(int mode) {
		String savePath = bookName + ".txt";
		File dir = new File(StoragePaths.bookDownloadDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		downloadFile(fileUrl, savePath, mode);
	}

	/**
	 * 打开本地小说,文件不存在时先下载
	 */
	private void openLocalBook(String bookName) {
		// The progress indicator stays on when a download is started; only the local-file branches
		// here dismiss it.
		showProgress("正在加载小说,请稍后~", true);
		if (!new File(StoragePaths.bookDownloadDir + bookName + ".txt")
				.exists()) {
			downloadBook(readMode);
		} else {
			try {
				String filePath = StoragePaths.bookDownloadDir + bookName
						+ ".txt";
				SQLiteDatabase db = bookDb.getWritableDatabase();
				if (new File(filePath).length() == 0) {
					Toast.makeText(IntroActivity.this, "该文件为空文件",
							Toast.LENGTH_SHORT).show();
					dismissProgress();
				} else {
					ContentValues values = new ContentValues();
					// Sets the now column on the book's row, matched by its full file path, before
					// the reader opens.
					values.put("now", 1);
					db.update("mybook", values, "path=?", new String[] { filePath });
					db.close();

					String readPath = StoragePaths.bookDownloadDir + bookName
							+ ".txt";

					readIntent = new Intent();
					readIntent.setClass(IntroActivity.this, Read.class);
					readIntent.putExtra("path", readPath);
					readIntent.putExtra("bookname", bookName);
					startActivity(readIntent);

					dismissProgress();
				}
			} catch (SQLException e) {
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Takes the full file path that keys the book everywhere: the mybook rows, the three
	 * reading-progress preference keys built by suffixing the path, and the markhelper bookmark
	 * rows. Any exception is swallowed, and the main database is closed in every case.
	 */
	final void removeFromShelf(String path) {

		SQLiteDatabase db = bookDb.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("now", 0);
			values.put("type", 0);
			values.putNull("ready");
			db.delete("mybook", "path=?", new String[] { path });
			db.update("mybook", values, "path=? and type=1",
					new String[] { path });

			// 清除阅读记录
			prefsEditor = prefs.edit();
			prefsEditor.remove(path + "jumpPage");
			prefsEditor.remove(path + "count");
			prefsEditor.remove(path + "begin");
			prefsEditor.commit();
			markDb = new BookActionHelper(IntroActivity.this);
			SQLiteDatabase dbread = markDb.getWritableDatabase();
			dbread.delete("markhelper", "path=?", new String[] { path });
			dbread.close();
		} catch (SQLException e) {
		} catch (Exception e) {
		}
		db.close();
	}

	private void loadBookDetail() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", getIntent().getStringExtra("bookid"));
		params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
		showProgress("正在加载,请稍后!", false);
		aq.ajax(ApiUrls.apiPrefixUrl + "book_detail", params,
				JSONObject.class, new BookDetailCallback(this));
		
	}

	/**
	 * Each cached item overwrites the same views, so the last entry wins, and each adds an empty
	 * placeholder map to chapters. With no cache, it falls back to the downloaded file for the
	 * intent's book name, or reports a network error.
	 */
	private void loadCachedDetail() {
		JSONArray cache = bookLocalStore.getJSONArray(getIntent()
				.getStringExtra("bookid"));
		if (cache != null && cache.length() > 0) {
			for (int i = 0; i < cache.length(); i++) {
				try {
					JSONObject item = cache.getJSONObject(i);
					HashMap<String, String> entry = new HashMap<String, String>();
					aq.id(coverView).image(item.getString("img_url"));
					nameView.setText(item.getString("book_name"));
					authorView.setText(item.getString("author"));
					categoryView.setText(item.getString("t_idc"));
					statusView.setText(item.getString("status"));
					introView.setText("    " + item.getString("introduce"));
					fileUrl = item.getString("file_url");
					bookName = item.getString("book_name");

					chapters.add(entry);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// 该书已下载，直接阅读，不需要联网
			if (new File(StoragePaths.bookDownloadDir + bookName + ".txt")
					.exists()) {
				openLocalBook(bookName);
			} else {
				showToast(getString(R.string.network_err));
			}
		}
	}

	/**
	 * Requires external storage, then downloads the book in cache mode behind a progress
	 * indicator.
	 */
	public void CacheBook(View v) {//缓存
		if (!hasSdCard()) {
			showToast("请插入SD卡");
		} else {
			showProgress("正在缓存,请稍候~", true);
			downloadBook(cacheMode);
		}
	}

	/**
	 * 生成一个文本文件
	 * 
	 * @return 文件已存在时返回1,写入失败返回-1,否则返回0
	 */
	public int writeTextFile(String pathAll, String con) {
		File file = new File(pathAll);
		if (file.exists()) {
			return 1;
		} else {
			OutputStreamWriter writer;
			BufferedWriter bufferedWriter = null;
			try {
				writer = new OutputStreamWriter(
						new FileOutputStream(pathAll), Charset.forName("gbk"));
				bufferedWriter = new BufferedWriter(writer, 8192);
				bufferedWriter.write(con);
				bufferedWriter.flush();
				bufferedWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
		}

		return 0;
	}

	@Override
	public void handleMessage(Message msg) {

	}

	public void downloadFile(final String fileUrl, final String savePath, final int mode) {
		// The body is decoded as GBK, the same encoding writeTextFile writes, and the save path
		// and mode travel with the handler.
		client.get(fileUrl, new BookFileResponseHandler(this, "GBK", savePath, mode));
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_book_intro);

		bookLocalStore = DataCache.getInstance(this);

		titleBar = (WXTitle) findViewById(R.id.home_title);
		titleBar.setTitleText("小说简介");
		shelfButton = (Button) findViewById(R.id.addbookshelf);
		shelfText = titleBar.getTextView(5);

		readButton = (Button) findViewById(R.id.read_book);
		cacheButton = (Button) findViewById(R.id.cache);
		nameView = (TextView) findViewById(R.id.name);
		authorView = (TextView) findViewById(R.id.author);
		categoryView = (TextView) findViewById(R.id.category);
		statusView = (TextView) findViewById(R.id.finish_over);
		introView = (TextView) findViewById(R.id.intro);
		coverView = (ImageView) findViewById(R.id.avatar);

		PreferencesUtil.putData("bookid", getIntent().getStringExtra("bookid"));
		bookName = getIntent().getStringExtra("bookname");
		bookDb = new BookDatabase(this, "mybook");
		// Opens the preference file named by Read.PREFS, the same file whose progress keys
		// removeFromShelf deletes.
		prefs = getSharedPreferences(Read.PREFS, MODE_PRIVATE);

		shelfText.setText("书架");
		shelfText.setTextSize(18);
		if (NetworkUtil.isNetworkAvailable(context)) {
			loadBookDetail();
		} else {
			loadCachedDetail();
		}
		shelfText.setOnClickListener(new ShelfClickListener(this));
	}

	@Override
	public void releaseResources() {

	}

	public void read(View v) {//阅读
		if (!hasSdCard()) {
			showToast("请插入SD卡");
		} else {
			// The book name is taken from the name view, so the opened path depends on the name
			// currently displayed.
			openLocalBook(nameView.getText().toString());
		}
	}

	/**
	 * Posts the user id and book id to shelf_add; the callback handles the reply.
	 */
	public void addshelf(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
		params.put("bid", getIntent().getStringExtra("bookid"));
		aq.progress(createProgressDialog("正在加载,请稍后!")).ajax(
				ApiUrls.apiPrefixUrl + "shelf_add", params,
				JSONObject.class, new ShelfAddCallback(this));
	}

	public void delshelf(View v) {
		// This path must match the one openLocalBook and removeFromShelf use: the download
		// directory, the displayed name and .txt. It is handed to the callback along with the
		// shelf_del request.
		String path = StoragePaths.bookDownloadDir + nameView.getText()
				+ ".txt";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", String.valueOf(PreferencesUtil.getData("uid", "")));
		params.put("bid", getIntent().getStringExtra("bookid"));
		aq.progress(createProgressDialog("正在加载,请稍后!")).ajax(
				ApiUrls.apiPrefixUrl + "shelf_del", params,
				JSONObject.class, new ShelfRemoveCallback(this, path));
	}
}
