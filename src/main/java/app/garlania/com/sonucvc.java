/*
 * Runs a random draw among the people who commented on an Instagram post. It loads the post page
 * with the stored cookie, reads the embedded config and the first page of comments, and then pages
 * through the rest through the GraphQL endpoint until no page remains or the user stops. It keeps
 * one card per username. After the user confirms, it picks the requested number of distinct
 * commenters at random, shows them, fires confetti and posts them to a server that may return a
 * lottery code. The adapter reads status text, button label, image, code and mode from this
 * activity's fields, so each change is followed by notifyDataSetChanged.
 */
package app.garlania.com;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.garlania.com.adapterler.PostAdapterindex;
import app.garlania.com.adapterler.arrays.cards;
import app.garlania.com.app.CustomItemClickListener;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sonucvc extends AppCompatActivity {
	public String posturl;
	public Activity activity;
	PostAdapterindex adapter_items;
	LinearLayoutManager layoutManager;
	private int TOTAL_PAGES = 1;
	private int currentPage = 1;
	private Boolean morex=true;
	ProgressBar progres;
	/**
	 * Status line the adapter shows through getdec; it is rewritten for each comment processed and
	 * once more when collection ends.
	 */
	String msgdec = "Loading...";
	String btndec = "STOP";
	String seccode="Loading lottery code..";
	/**
	 * When true, addyorum stops requesting further comment pages after the current one.
	 */
	Boolean durdur=false;
	/**
	 * Prefix that getIGGis hashes together with the query variables.
	 */
	String rhx_gis = "";
	/**
	 * Cursor of the last comment page fetched; it is sent as "after" to request the next page.
	 */
	String end_cursor="";
	String csrf_token="";
	String rollout_hash="";
	/**
	 * Post shortcode, parsed in getpost; it is used in the GraphQL variables, the Referer header
	 * and the winner upload.
	 */
	String postid = "";
	String postdec = "";
	String postimg = "";
	Boolean is_video=false;
	Boolean has_next_page=false;
	int comcount = 0;
	int likecount =0 ;
	/**
	 * Number of winners requested, taken from the intent extra.
	 */
	public int count;

	/**
	 * Backing list of the adapter: first the collected commenters, newest at index 0, then
	 * replaced by the winners in sanslisec.
	 */
	List<cards> posts;
	RecyclerView rv;
	ImageView rightbtn;
	/**
	 * Returned by the adapter's sonuc hook; set true when the draw starts so the list switches to
	 * results mode.
	 */
	public Boolean sonuc=false;
	/**
	 * Snapshot of every collected commenter, used as the pool the draw picks from.
	 */
	private List<cards> clonposts;
	/**
	 * Shared generator behind getRandom.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sonuccss);

		eklenti.statusbarchange(this);
		activity = this;
		Boolean ecode = true;

		// Both a url extra and a nonzero count extra are needed; otherwise ecode stays true and
		// the error alert is shown.
		if(getIntent().getExtras().getString("url") !=null )
		{
			if(getIntent().getExtras().getInt("count") !=0 ){
				posturl = getIntent().getExtras().getString("url");
				count = getIntent().getExtras().getInt("count");
				eklenti.print(String.valueOf(count) + " kişi seçilecek");
				rvloaad();
				ecode = false;
			}
		}

		if(ecode)
			eklenti.alertview("Get url error code:3454",activity);


		// rvloaad only schedules getpost one second later, so progres is assigned before getpost
		// uses it.
		progres = findViewById(R.id.progres);

	}

	/**
	 * Builds the list with an adapter subclass whose hooks read this activity's fields live, then
	 * starts the first fetch after 1000 ms.
	 */
	public void rvloaad() {
		rv = findViewById(R.id.recycler_view);
		rightbtn = findViewById(R.id.rightbtn);
		// The draw button stays hidden until sayimbitti reveals it after collection ends.
		rightbtn.setVisibility(View.GONE);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.scrollToPosition(0);
		rv.setLayoutManager(layoutManager);
		posts = new ArrayList<cards>();
		adapter_items = new PostAdapterindex(posts,activity, new CustomItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {


			}
		}) {
			@Override
			protected String getseccode() {
				return seccode;
			}


			@Override
			protected String getimg() {
				return postimg;
			}

			@Override
			protected String getdec() {
				return msgdec;
			}

			@Override
			protected String getbtndec() {
				return btndec;
			}

			// Toggles durdur, which addyorum checks before it schedules another page request.
			@Override
			protected void btnimgclick() {
				if(durdur) {
					durdur = false;
					btndec = "START";
				}
				else
				{
					durdur = true;
					btndec = "STOP";
				}
				btndec = "";
				adapter_items.notifyDataSetChanged();

			}

			@Override
			protected Boolean getloadingmore() {
				return false;
			}

			@Override
			protected Boolean sonuc() {
				return sonuc;
			}

			@Override
			protected void konfetigo() {
				bomb();
			}


		};

		rv.setHasFixedSize(true);
		rv.setAdapter(adapter_items);
		rv.setItemAnimator(new DefaultItemAnimator());

		new Handler().postDelayed(
				new Runnable() {
					public void run() {
						getpost(posturl);
					}
				}, 1000);


	}


	/**
	 * Asks for confirmation with the collected and requested counts. On Okey, the draw is refused
	 * when count + 1 exceeds the number of commenters: with 10 commenters, count 10 is refused and
	 * count 9 proceeds to sanslisec.
	 */
	public void sonucload() {

		String msgd= String.valueOf(posts.size()) + " of the " + String.valueOf(count) + " reviews will be randomly drawn. Do you confirm?";
		// eklenti.trmi selects the Turkish wording instead of the English one.
		if (eklenti.trmi()) msgd= String.valueOf(posts.size()) +" yorumdan " + String.valueOf(count) +" kişi rastgele seçilecektir. Onaylıyor musunuz?" ;

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle("");
		builder.setMessage(msgd);
		builder.setCancelable(true);

		builder.setPositiveButton("Okey",
				(dialog, which) -> {
					morex = false;
					if (count + 1 > posts.size()) {

						String msg2 = "The users who will win will not be more than the number of comments.";
						if (eklenti.trmi())
							msg2 = "Kazanacak kişiler yorum sayısından büyük olamaz.";
						eklenti.alertview(msg2, activity);
					} else {
						sanslisec();
					}

				});
		builder.show();
	}



	/**
	 * Fetches the post page as HTML with the persistent cookie store, the saved Instagram cookie
	 * and the device's default user agent, then parses the embedded JSON blocks.
	 */
	public void getpost(String url) {
		progres.setVisibility(View.VISIBLE);
		final AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams params = new RequestParams();

		PersistentCookieStore myCookieStore = new PersistentCookieStore(activity);

		client.setCookieStore(myCookieStore);

		client.setConnectTimeout(5000);
		client.setTimeout(5000);



		client.addHeader("Referer", url);
		client.addHeader("Origin", "https://www.instagram.com");
		client.addHeader("Cookie", eklenti.getkey("cookie_instagram.com"));

		String userAgent = System.getProperty("http.agent");
		eklenti.print(userAgent.toString());
		client.addHeader("User-Agent", userAgent);

		client.get(url, params, new TextHttpResponseHandler() {
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public void onSuccess(int statusCode, Header[] headers, String res) {
				if(res==null || res.isEmpty()) return;
				// Parsing only runs when the page embeds a config with csrf_token; any other page
				// is ignored here.
				if((res.indexOf("config\":{\"csrf_token")>0)) {


					String first = "type=\"text/javascript\">window._sharedData =";
					String last = "};</script>";
					// Takes the text between the two markers; the end marker begins with the
					// object's closing brace, so a brace is appended back before parsing.
					String nextTwo = eklenti.parcalastr(first, last, res);


					nextTwo = nextTwo + "}";


					try {

						JSONObject data = new JSONObject(nextTwo);
						JSONObject config = data.getJSONObject("config");
						csrf_token = config.getString("csrf_token");
						rollout_hash = data.getString("rollout_hash");

						// A null viewer sends the user to eklenti.instalogingo with the tokens
						// just read, closes this screen after 2 s and skips the comment parsing.
						if(config.isNull("viewer")) {
							progres.setVisibility(View.GONE);
							eklenti.instalogingo(postid, csrf_token, rollout_hash, activity);
							new Handler().postDelayed(() -> finish(), 2000);
							return;

						}


					} catch (JSONException ex) {
						eklenti.print(ex.toString());

						eklenti.alertview("Post error code:2343",activity);
					}



					first = "{\"graphql\":{";
					last = ");</script>";
					// Second block: the graphql object, whose opening prefix is the start marker
					// and is put back in front.
					nextTwo = eklenti.parcalastr(first, last, res);


					nextTwo = "{\"graphql\":{" + nextTwo+";";
					eklenti.print("graphlyyyyyy: gogogoogogoogog");

					try {

						JSONObject data = new JSONObject(nextTwo);
						JSONObject graphql = data.getJSONObject("graphql");
						JSONObject shorcod = graphql.getJSONObject("shortcode_media");
						eklenti.print("bb");

						postid = shorcod.getString("shortcode");
						postimg = shorcod.getString("display_url");
						is_video = shorcod.getBoolean("is_video");


						//likes
						JSONObject likes = shorcod.getJSONObject("edge_media_preview_like");
						likecount = likes.getInt("count");

						eklenti.print("cc");
						JSONObject caption = shorcod.getJSONObject("edge_media_to_caption");
						JSONArray captionedge = caption.getJSONArray("edges");
						eklenti.print("kk");
						// The caption is optional; isNull(0) is true for an empty edges array,
						// leaving postdec unchanged.
						if (!captionedge.isNull(0)) {
							JSONObject capdata = captionedge.getJSONObject(0);
							JSONObject node = capdata.getJSONObject("node");
							postdec = node.getString("text");
						}
						// Comments come under one of two keys, checked in this order.
						JSONObject comments = null;
						if (shorcod.has("edge_media_to_comment")) {
							comments = shorcod.getJSONObject("edge_media_to_comment");
						} else if (shorcod.has("edge_media_to_parent_comment")) {
							comments = shorcod.getJSONObject("edge_media_to_parent_comment");

						}
						comcount = comments.getInt("count");

						JSONObject page_info = comments.getJSONObject("page_info");
						end_cursor = page_info.getString("end_cursor");
						has_next_page = page_info.getBoolean("has_next_page");
						eklenti.print(page_info.toString());
						JSONArray edges = comments.getJSONArray("edges");
						if (edges.length() > 0) {
							for (int a = 0; a < edges.length(); a++) {

								JSONObject eds = edges.getJSONObject(a);
								JSONObject node = eds.getJSONObject("node");
								String text = node.getString("text");
								JSONObject owner = node.getJSONObject("owner");
								String profpic = owner.getString("profile_pic_url");
								String username = owner.getString("username");

								eklenti.print(username + " = " + text);


								// Deduplicates by username through eklenti.post_varmi, so an
								// account with several comments enters the draw once; new cards go
								// to index 0.
								if (!eklenti.post_varmi((ArrayList) posts, username)) {
									posts.add(0,new cards(username,profpic,text));
									msgdec = username + " adding.";
									if (eklenti.trmi())  msgdec = username + " eklendi.";
								} else {

									msgdec = username + " previously added.";
									if (eklenti.trmi()) msgdec = username + " daha önce eklendi.";
								}


							}
						}

						eklenti.print("ff");
						JSONObject owner = shorcod.getJSONObject("owner");
						String user_name = owner.getString("username");
						String profile_pic_url = owner.getString("profile_pic_url");
						int id = owner.getInt("id");


						// The first page's has_next_page decides whether paging starts or
						// collection ends at once.
						if (has_next_page)
						{
							nextpage(end_cursor);
							eklenti.print("Giriş yapılmış");
						}

						else sayimbitti();

						adapter_items.notifyDataSetChanged();

					} catch (JSONException ex) {
						eklenti.print(ex.toString());
						eklenti.alertview("Post error code:2343",activity);
					}

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
				progres.setVisibility(View.GONE);
				eklenti.alertview("Connection error. Failed:637",activity);
			}


		});
	}



	public void rightbtngo(View v)
	{

		sonucload();
	}


	/**
	 * Returns an integer in [min, max], both inclusive. For example, getRandom(0, 4) scales
	 * nextDouble's [0, 1) to [0, 5), and the cast truncates that to 0..4. The long arithmetic
	 * keeps max - min + 1 from overflowing int.
	 */
	public static int getRandom(int min, int max) {
		if (min > max) {
			throw new IllegalArgumentException("Min " + min + " greater than max " + max);
		}
		// nice little trick to prevent integer overflow.
		return (int)(((long)min) + (RANDOM.nextDouble() * ((long)max - (long)min + 1)));
	}

	// Hex MD5 of rhx_gis + ":" + the query variables.
	private String getIGGis(String variables) {
		String stringToMd5 = rhx_gis + ":" + variables;

		try {
			byte[] bytesOfMessage = stringToMd5.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(bytesOfMessage);
			StringBuffer hexString = new StringBuffer();
			for (int i=0; i<digest.length; i++) {
				// Adding 0x100 forces three hex digits, and substring(1, 3) keeps the last two
				// with any leading zero: byte 0x0A gives "10a" and then "0a".
				String hex =Integer.toHexString(0x0100 + (digest[i] & 0x00FF)).substring(1, 3);
				hexString.append(hex);
			}
			return hexString.toString();
		}
		catch (UnsupportedEncodingException uee){
			return null;
		}
		catch (NoSuchAlgorithmException nsae){
			return null;
		}
	}

	/**
	 * Requests one comment page after the given cursor. The variables JSON (shortcode, first,
	 * after) is URL-encoded into a GraphQL query URL with a fixed query hash, and the request
	 * carries the cookie, the post Referer and the signature header. A success goes to addyorum; a
	 * failure ends collection through sayimbitti and shows an alert.
	 */
	public void nextpage(String cursor)
	{

		JSONObject var = new JSONObject();
		try {
			var.put("shortcode",postid);
			var.put("first","100");
			var.put("after",cursor);// end_cursor

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String variable = null;
		try {
			variable = var.toString();
			variable = URLEncoder.encode(variable, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			variable = null;
		}
		// The x-instagram-gis header value is the MD5 from getIGGis over a variables string built
		// on this line.
		String gisTokenLast = getIGGis("{\"shortcode\":\"" +postid+ "\",\"first\":12,\"after\":\"" + cursor +"\"}");
		String url = "https://www.instagram.com/graphql/query/?query_hash=bc3296d1ce80a24b1b6e40b1e72903f5&variables="+variable;
		eklenti.print("Tam:"+url);


		final AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams params = new RequestParams();

		PersistentCookieStore myCookieStore = new PersistentCookieStore(activity);

		client.setCookieStore(myCookieStore);

		client.setConnectTimeout(5000);
		client.setTimeout(5000);

		client.addHeader("Accept", "*/*");
		client.addHeader("Accept-Encoding", "gzip, deflate, br");
		client.addHeader("Accept-Language", "tr-TR,tr;q=0.5");
		client.addHeader("Referer","https://www.instagram.com/p/" + postid + "/");

		client.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		String userAgent = System.getProperty("http.agent");
		eklenti.print(userAgent.toString());
		client.addHeader("Cookie", eklenti.getkey("cookie_instagram.com"));
		client.addHeader("User-Agent", userAgent);
		client.addHeader("x-instagram-gis", gisTokenLast);
		client.addHeader("x-requested-with", "XMLHttpRequest");


		client.get(url, params, new TextHttpResponseHandler() {
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				eklenti.print(result);

				addyorum(result);



			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
				eklenti.print("hataaaaaaaa " +errorResponse + "statusCode"+ String.valueOf(statusCode));
				sayimbitti();
				eklenti.alertview("Connection error. Failed:637",activity);
			}

		});
	}




	/**
	 * Parses one GraphQL page from data.shortcode_media, applies the same per-username
	 * deduplication as getpost and refreshes the list after each comment. It then either schedules
	 * the next page or ends collection.
	 */
	public void addyorum (String res)
	{

		try {
			JSONObject data = new JSONObject(res);
			JSONObject graphql = data.getJSONObject("data");


				JSONObject shorcod = graphql.getJSONObject("shortcode_media");

			JSONObject comments = null;
			if (shorcod.has("edge_media_to_comment")) {
				comments = shorcod.getJSONObject("edge_media_to_comment");
			} else if (shorcod.has("edge_media_to_parent_comment")) {
				comments = shorcod.getJSONObject("edge_media_to_parent_comment");

			}
				JSONObject page_info = comments.getJSONObject("page_info");
				end_cursor = page_info.getString("end_cursor");
				has_next_page = page_info.getBoolean("has_next_page");
				JSONArray edges = comments.getJSONArray("edges");

				for (int a = 0; a < edges.length(); a++) {

					JSONObject eds = edges.getJSONObject(a);
					JSONObject node = eds.getJSONObject("node");
					String text = node.getString("text");
					JSONObject owner = node.getJSONObject("owner");
					String profpic = owner.getString("profile_pic_url");
					String username = owner.getString("username");

					eklenti.print(username + " = " + text);

					if (!eklenti.post_varmi((ArrayList) posts, username)) {
						posts.add(0,new cards(username,profpic,text));
						msgdec = username + " adding.";
						if (eklenti.trmi())  msgdec = username + " eklendi.";
					} else {

						msgdec = username + " previously added.";
						if (eklenti.trmi()) msgdec = username + " daha önce eklendi.";
					}

					adapter_items.notifyDataSetChanged();
				}

			// Paging continues only when not stopped and another page exists; every other path,
			// including a JSON error, ends in sayimbitti.
			if(!durdur){
				if (has_next_page)
				{
					// Waits 2 s between page requests.
					new Handler().postDelayed(
							new Runnable() {
								public void run() {
									nextpage(end_cursor);
								}
							}, 2000);

				}
				else sayimbitti();
			}
			else sayimbitti();



		} catch (
				JSONException ex)

		{
			ex.printStackTrace();
			sayimbitti();
		}
	}



	/**
	 * Ends collection: it sets the final status, clears the button label, reveals the draw button
	 * and hides the spinner. It is reached at the last page, on stop, on a parse error or on a
	 * failed page request.
	 */
	public void sayimbitti()
	{

		eklenti.print("finishhhh");
		msgdec = "All users have been transferred.";
		if (eklenti.trmi())  msgdec = "Tüm kişiler aktarıldı.";
		morex = false;
		btndec="";
		rightbtn.setVisibility(View.VISIBLE);
		progres.setVisibility(View.GONE);
		adapter_items.notifyDataSetChanged();
	}

	/**
	 * Moves every commenter into clonposts, empties posts, sets sonuc and rebuilds the list so the
	 * adapter switches to results mode. After 1 s it draws the winners, uploads them, refreshes
	 * the list and fires confetti.
	 */
	public void sanslisec()
	{
		clonposts = new ArrayList<cards>();
		clonposts.addAll(0,posts);
		posts.clear();
		adapter_items.notifyDataSetChanged();
		eklenti.print(String.valueOf(posts.size()) + "kişiden Şanslı id: " );
		sonuc = true;
		tabloload();
		new Handler().postDelayed(
				new Runnable() {
					public void run() {
						// i counts down from count + 1 and falls by one only when a new username
						// is added, so the loop stops at 1 with count winners: count 3 runs i 4,
						// 3, 2, 1.
						int i = count+1;
						if(i >0 ) {
							String enson = "";
							while (i>1) {
								int a = getRandom(0,clonposts.size() - 1);
								if(clonposts.get(a) !=null) {
									cards icard = clonposts.get(a);
									eklenti.print(String.valueOf(i) + "kişiden Şanslı id: " + String.valueOf(a) + " " + icard.get_username());
									// A repeated pick of a username already chosen is skipped
									// without decrementing, so each winner is a distinct account.
									if (!eklenti.post_varmi((ArrayList) posts, icard.get_username())){
										posts.add(0, icard);
										enson += "," + icard.get_username();
										i--;
									}
								}
							}
							if(i>posts.size()) eklenti.print(String.valueOf(i-posts.size()) + "Eksik saydı");
							else eklenti.print("Tam saydı");
							winnersave();
							adapter_items.notifyDataSetChanged();
							bomb();
						}

					}
				}, 1000);
	}


	/**
	 * On the UI thread, detaches and reattaches the adapter and layout manager and clears the
	 * recycled view pool, so view holders from collection mode are not reused in results mode. It
	 * also hides the draw button again.
	 */
	public void tabloload() {
		activity.runOnUiThread(() -> {
			rv.setAdapter(null);
			rv.setLayoutManager(null);
			rv.getRecycledViewPool().clear();
			rv.swapAdapter(adapter_items,false);
			rv.setLayoutManager(layoutManager);
			rv.removeAllViews();
			rv.removeAllViewsInLayout();
			adapter_items.notifyDataSetChanged();

			rightbtn.setVisibility(View.GONE);
		});
	}

	/**
	 * Streams yellow, green and magenta rectangles and circles from a line above the view's top
	 * edge, 50 px wider than the view on each side. It emits 300 per second for 5 s, and each
	 * particle fades out within 2 s.
	 */
	public void bomb()
	{
		nl.dionsegijn.konfetti.KonfettiView viewKonfetti = findViewById(R.id.viewKonfetti);

		viewKonfetti.build()
				.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
				.setDirection(0.0, 359.0)
				.setSpeed(1f, 5f)
				.setFadeOutEnabled(true)
				.setTimeToLive(2000L)
				.addShapes(Shape.RECT, Shape.CIRCLE)
				.addSizes(new Size(12, 5f))
				.setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
				.streamFor(300, 5000L);
	}

	/**
	 * Closes the screen; the View parameter gives it the form of a click handler.
	 */
	public void backgo(View v)
	{
		finish();
	}

	/**
	 * Serialises each winner as an object with keys u (username), p (profile image) and y (comment
	 * text), then posts the array with the post id. A nonempty "code" in the JSON reply becomes
	 * seccode, which the adapter shows through getseccode; a reply that is not JSON is shown as an
	 * alert.
	 */
	public void winnersave()
	{

		JSONArray array = new JSONArray();

	int i = 0 ;
		while (i<posts.size()) {
			cards icard = posts.get(i);
			JSONObject player = new JSONObject();
			try {
				player.put("u", icard.get_username());
				player.put("p", icard.get_profimg());
				player.put("y", icard.get_yorum());
				array.put(player);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			i++;
		}


		eklenti.print(array.toString());
		final AsyncHttpClient client = new AsyncHttpClient();
		final RequestParams params = new RequestParams();
		params.add("id",postid);
		params.put("winner", array);

		PersistentCookieStore myCookieStore = new PersistentCookieStore(activity);
		client.setCookieStore(myCookieStore);

		client.post("http://api.example/draw/winsaved.php", params,
				new TextHttpResponseHandler() {
					@TargetApi(Build.VERSION_CODES.N)
					@Override
					public void onSuccess(int statusCode, Header[] headers, String result) {
						eklenti.print(result);

						try {

							JSONObject gittig = new JSONObject(result);

							if(gittig.has("code")) {
								String ycode = gittig.getString("code");
								if (!ycode.isEmpty()) {
									seccode = ycode;
									adapter_items.notifyDataSetChanged();
									eklenti.print("seccode:" + seccode);


								}
							}

						}
						catch (JSONException e) {
							eklenti.print(e.toString());
							eklenti.alertview(result,activity);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String res, Throwable error) {
						eklenti.print(statusCode+" error "+ res);
						eklenti.alertview("Connection error. Failed:637",activity);
					}


				});
	}


}
