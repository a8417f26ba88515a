/*
 * Static Android helpers used across screens: dialing with a clipboard fallback, unit conversion,
 * spans for hidden or linked text, AMap drive-route search and distance choice, screen
 * measurements, MD5 hex digests and keyboard hiding. The screen methods share static caches:
 * display width, display height, the long-screen flag, and real sizes kept per orientation. Each
 * cache is filled on first use and reused after that. getScreenHeight uses isLongScreen to choose
 * between the cached display height and the per-orientation real height from getRealScreenHeight.
 * Route search is asynchronous, and its outcome comes back through OnDriveRouteSearched.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AndroidUtils {

  /**
   * Opens the dialer with the number filled in. The NEW_TASK flag lets a non-Activity context
   * start it. If starting the activity throws, the trimmed number goes to the clipboard and a
   * toast asks the user to paste it in the dialer.
   */
  public static void callPhone(Context mContext, String phone) {
    try {
      Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      ClipboardManager systemService =
          (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
      systemService.setText(phone.trim());
      CommonUtils.showToast("电话号码已经复制,请在拨号界面粘贴");
    }
  }

  /**
   * 将dp转成px
   */
  public static int dpToPx(Context context, float value) {
    // Zero or negative dp always gives 0 px.
    if (value <= 0) {
      return 0;
    }
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at density
    // 2.75 is 27.5 + 0.5 = 28.0, which becomes 28 px.
    return (int)(value * scale + 0.5f);
  }

  public static String formatDateTime(Date date) {
    // A new formatter is built on every call, so no SimpleDateFormat instance is shared between
    // threads. The output uses the default time zone and locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return simpleDateFormat.format(date);
  }

  /**
   * 长度>=6的用户名或者手机号不做改动，其余的在相邻两个字之间插入一个“正”字
   */
  private static String insertBetweenChars(int offset, String usePhone) {
    // Null or empty input gives an empty string, and input of 6 or more characters is returned
    // unchanged.
    if (TextUtils.isEmpty(usePhone)) {
      return "";
    }
    int length = usePhone.length();
    if (length >= 6) {
      return usePhone;
    }
    StringBuilder sb = new StringBuilder(usePhone);
    // Inserting from the end backwards keeps the lower indices valid. "abc" becomes "ab正c" and
    // then "a正b正c", so n characters grow to 2n-1 with the filler at every odd index.
    for (int i = length - 1; i > 0; --i) {
      sb.insert(i, "正");
    }
    usePhone = sb.toString();
    return usePhone;
  }

  /**
   * 创建一个隐藏串
   *
   * @param name 姓名或者手机号
   */
  public static SpannableString makeHiddenSpannable(String name) {
    SpannableString ss = null;
    if (TextUtils.isEmpty(name)) return ss;
    // 插入的“正”字位于奇数位，将其缩为0大小并设为透明
    String namestr = insertBetweenChars(0, name);
    int nameLength = namestr.length();
    // Tracing lengths: 1 to 3 characters pad to 1, 3 or 5 and return null, and exactly 6 also
    // returns null. 4 or 5 characters pad to 7 or 9 and get styled. Longer names come back as an
    // unstyled SpannableString.
    if (nameLength <= 6) {
      return ss;
    }
    ss = new SpannableString(namestr);
    // Styling only runs when padding actually grew the string. For names left unchanged, the
    // length comparison stops the loop before its first pass.
    for (int i = 1; nameLength > name.length() && i < namestr.length(); i += 2) {
      ss.setSpan(new RelativeSizeSpan(0f), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    return ss;
  }

  /**
   * Parses the HTML, then swaps each URLSpan for a ClickableSpan over the same range. A tap then
   * opens the in-app web view and no longer goes through URLSpan's own handling.
   */
  public static CharSequence htmlToClickable(final Context context, String html) {
    CharSequence charSequence = Html.fromHtml(html);
    SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
    // The spans are collected into an array first, so removing and adding spans inside bindUrlSpan
    // does not change what the loop walks over.
    URLSpan[] spans = ssb.getSpans(0, charSequence.length(), URLSpan.class);

    for (URLSpan span : spans) {
      bindUrlSpan(context, ssb, span);
    }
    return ssb;
  }

  private static void bindUrlSpan(final Context context, final SpannableStringBuilder builder,
      final URLSpan span) {
    // Range and flags must be read before removeSpan, because the builder no longer reports them
    // for a removed span.
    int start = builder.getSpanStart(span);
    int end = builder.getSpanEnd(span);
    int flags = builder.getSpanFlags(span);
    builder.removeSpan(span);
    ClickableSpan click = new ClickableSpan() {
      @Override @SensorsDataInstrumented public void onClick(View widget) {
        // The page title is the link's visible text, cut from the builder at the captured range
        // when the click happens.
        WebViewActivity.startWebViewWithTitle(context, span.getURL(),
            builder.toString().substring(start, end));
        // Reports the click to the Sensors Data SDK after the web view is started.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // 去除超链接的下划线
      }
    };
    // Reattaching with the original flags keeps the span's behaviour at its edges the same as the
    // URLSpan it replaces.
    builder.setSpan(click, start, end, flags);
  }

  /**
   * 根据路线条数选取路线距离
   */
  public static float getRouteDistance(List<DrivePath> paths) {
    // Three or more paths use the second path's distance. Two paths differing by 7000 or more give
    // the shorter, otherwise the longer: 12000 and 20000 differ by 8000, giving 12000, while 12000
    // and 15000 give 15000. One path gives its own distance, and an empty list throws.
    if (paths.size() >= 3) {
      return paths.get(1).getDistance();
    } else if (paths.size() == 2) {
      float calcDistance =
          Math.abs(paths.get(0).getDistance() - paths.get(1).getDistance());
      if (calcDistance >= 7000) {
        return Math.min(paths.get(0).getDistance(), paths.get(1).getDistance());
      } else {
        return Math.max(paths.get(0).getDistance(), paths.get(1).getDistance());
      }
    } else {
      return paths.get(0).getDistance();
    }
  }

  /**
   * Produces the same choice as getRouteDistance for every list size, using explicit comparisons
   * instead of min and max. When two equal distances sit under the threshold, the second path's
   * value is returned.
   */
  public static float getSelectedRouteDistance(List<DrivePath> paths, int index) {
    if (paths.size() >= 3) {
      return paths.get(1).getDistance();
    } else if (paths.size() == 2) {
      float calcDistance =
          Math.abs(paths.get(0).getDistance() - paths.get(1).getDistance());
      if (calcDistance >= 7000) {
        if (paths.get(0).getDistance() > paths.get(1).getDistance()) {
          return paths.get(1).getDistance();
        } else {
          return paths.get(0).getDistance();
        }
      }
      if (paths.get(0).getDistance() > paths.get(1).getDistance()) {
        return paths.get(0).getDistance();
      } else {
        return paths.get(1).getDistance();
      }
    } else {
      return paths.get(0).getDistance();
    }
  }

  /**
   * Receives the outcome of searchDriveRoute: the result on success, or the error code otherwise.
   */
  public interface OnDriveRouteSearched {
    void onRouteSearchFailed(int errorCode);

    void onRouteFound(DriveRouteResult result);
  }

  /**
   * Builds a drive query from the two POIs' delivery coordinates, optional waypoints and the given
   * drive mode, then starts the search asynchronously. A null waypoint list sends no waypoints,
   * and null entries in the list are skipped.
   */
  public static void searchDriveRoute(final Context context, BRPoi mBRPoiStart, BRPoi mBRPoiDeparture,
      List<BRPoi> mPassPointArray, int aMapDriveMode, final OnDriveRouteSearched listener) {
    final RouteSearch routeSearch = new RouteSearch(context);
    LatLonPoint mStartPoint =
        new LatLonPoint(mBRPoiStart.getDeliverLat(), mBRPoiStart.getDeliverLng());
    LatLonPoint mTargetPoint =
        new LatLonPoint(mBRPoiDeparture.getDeliverLat(), mBRPoiDeparture.getDeliverLng());
    List<LatLonPoint> passLatLonPoints = null;
    if (mPassPointArray != null) {
      passLatLonPoints = new ArrayList<>();
      for (BRPoi p : mPassPointArray) {
        if (p != null) {
          passLatLonPoints.add(new LatLonPoint(p.getDeliverLat(),p.getDeliverLng()));
        }
      }
    }
    final RouteSearch.FromAndTo fromAndTo =
        new RouteSearch.FromAndTo(mStartPoint, mTargetPoint);
    routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
      // Only a drive search is started here, so the bus, walk and ride callbacks do nothing.
      @Override public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

      }

      @Override public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (listener != null) {
          // Only a non-null result with error code 1000 is passed on as found. Anything else
          // reports its code to onRouteSearchFailed. With a null listener the outcome is dropped.
          if (driveRouteResult != null && errorCode == 1000) {
            listener.onRouteFound(driveRouteResult);
          } else {
            listener.onRouteSearchFailed(errorCode);
          }
        }
      }

      @Override public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

      }

      @Override public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

      }
    });

    RouteSearch.DriveRouteQuery mQuery =
        new RouteSearch.DriveRouteQuery(fromAndTo, aMapDriveMode, passLatLonPoints, null, "");

    routeSearch.calculateDriveRouteAsyn(mQuery);
  }

  public static int getDisplayWidth(Context context) {
    // The width is read once through the application context's WindowManager. After that the
    // cached value is returned without asking the display again.
    if (displayWidthCache == 0) {
      WindowManager windowManager =
          (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      displayWidthCache = display.getWidth();
    }
    return displayWidthCache;
  }

  public static int getDisplayHeight(Context context) {
    // Works like getDisplayWidth, using Display.getSize and keeping the y value.
    if (displayHeightCache == 0) {
      Point screenSize = new Point();
      ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
          .getDefaultDisplay()
          .getSize(screenSize);
      displayHeightCache = screenSize.y;
    }

    return displayHeightCache;
  }

  /**
   * Zero marks a size not yet read, so a display that reports 0 would be queried again on every
   * call.
   */
  private static int displayWidthCache = 0, displayHeightCache = 0;

  public static int getScreenHeight(@Nullable Context context) {
    // Long screens report the full physical height; others use the cached display height. A null
    // context reads the application's.
    if (context == null) context = ApplicationController.getInstance();
    if (!isLongScreen(context)) return getDisplayHeight(context);
    return getRealScreenHeight(context);
  }

  /**
   * Once a long screen has been detected this flag stays true. It is also what isLongScreen
   * returns when no WindowManager is available.
   */
  static boolean longScreen = false;

  private static boolean isLongScreen(Context context) {
    // Below Lollipop the answer is always false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
    WindowManager windowManager =
        (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return longScreen;
    }

    Display display = windowManager.getDefaultDisplay();
    Point realSize = new Point();
    display.getRealSize(realSize);
    int len1 = realSize.x;
    int len2 = realSize.y;
    float max, min;
    if (len1 < len2) {
      min = len1;
      max = len2;
    } else {
      max = len1;
      min = len2;
    }
    // Long side divided by short side, whatever the orientation. 1080×2160 gives 2.0 and counts as
    // long, while 1080×1920 gives about 1.78 and does not.
    if (max / min >= 1.97f) {
      return longScreen = true;
    }
    return longScreen;
  }

  /**
   * Real display sizes, one slot per orientation: index 0 for portrait and 1 for landscape. Each
   * slot is measured once.
   */
  private static volatile Point realSizeCache[] = new Point[2];
  private static final int PORTRAIT_INDEX = 0;
  private static final int LANDSCAPE_INDEX = 1;

  private static int getRealScreenHeight(Context c) {
    // Display.getRealSize needs API 17, so older devices fall back to the cached display height.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return getDisplayHeight(c);

    int orientation = c != null ? c.getResources().getConfiguration().orientation
        : ApplicationController.getInstance().getResources().getConfiguration().orientation;
    // Any orientation other than portrait, including undefined, uses the landscape slot.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      orientation = PORTRAIT_INDEX;
    } else {
      orientation = LANDSCAPE_INDEX;
    }

    if (realSizeCache[orientation] == null) {
      WindowManager wm;
      if (c != null) {
        wm = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);
      } else {
        wm = (WindowManager)ApplicationController.getInstance().getSystemService(Context.WINDOW_SERVICE);
      }
      // When there is no WindowManager nothing is cached, so the next call tries again.
      if (wm == null) return getDisplayHeight(c);
      Display d = wm.getDefaultDisplay();
      Point p = new Point();
      d.getRealSize(p);
      realSizeCache[orientation] = p;
    }
    return realSizeCache[orientation].y;
  }

  /**
   * MD5加密
   */
  public static String md5(String string) {
    // Returns null when the MD5 algorithm is unavailable or the input is null. Input bytes come
    // from getBytes() with the platform default charset.
    byte[] hash;
    MessageDigest md5 = null;
    try {
      md5 = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    if (md5 == null || string == null) return null;
    md5.update(string.getBytes());
    hash = md5.digest();

    String hex;
    hex = "";
    for (int i = 0; i < hash.length; i++) {
      // Bytes below 0x10 get a leading zero so that each byte becomes exactly two hex digits, 32
      // characters in all. A byte of 0x0A becomes "0a", and "0A" after upper-casing.
      if ((0xFF & hash[i]) < 0x10) {
        hex += "0" + Integer.toHexString((0xFF & hash[i]));
      } else {
        hex += Integer.toHexString(0xFF & hash[i]);
      }
    }
    return hex.toUpperCase();
  }

  /**
   * 下方导航栏的高度
   *
   * @return 导航栏高度
   */
  public static int getNavigationBarHeight(Context activity) {
    // Looks up the framework dimension navigation_bar_height by name and returns its size in
    // pixels, or 0 when the identifier is not found. The value comes from resources alone and does
    // not say whether a bar is shown.
    Resources resources = activity.getResources();
    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      int height = resources.getDimensionPixelSize(resourceId);
      return height;
    }
    return 0;
  }

  /**
   * 获取手机顶部状态栏的高度
   */
  public static int getStatusBarHeight(Context context) {
    // Reads the status_bar_height resource id by reflection from the framework's internal R.dimen
    // class, then converts it to pixels. Any failure along the way is logged and 0 is returned.
    Class<?> c;
    Object obj;
    Field field;
    int x;
    int statusBarHeight = 0;
    try {
      c = Class.forName("com.android.internal.R$dimen");
      obj = c.newInstance();
      field = c.getField("status_bar_height");
      x = Integer.parseInt(field.get(obj).toString());
      statusBarHeight = context.getResources().getDimensionPixelSize(x);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    return statusBarHeight;
  }

  /**
   * 供软键盘收缩使用
   */
  public static void hideKeyboard(Context context, EditText edittext) {
    // The EditText only supplies the window token. The keyboard is hidden for that window with no
    // flags.
    InputMethodManager imm =
        (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
  }

  /**
   * 供电话和拨号器使用
   */
  public static void openDialer(Context context, String phone) {
    // No NEW_TASK flag is set, unlike callPhone. With a non-Activity context, starting the dialer
    // may throw, and execution then falls into the same clipboard fallback.
    try {
      Intent intent = new Intent(Intent.ACTION_DIAL);

      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);

      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      ClipboardManager systemService =
          (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
      systemService.setText(phone.trim());
      CommonUtils.showToast("电话号码已经复制,请在拨号界面粘贴");
    }
  }

  /**
   * 将sp转换为px
   * 
   * @param spValue sp的值
   * @return px值
   */
  public static float spToPx(Context context, float spValue){
    // Zero or negative sp gives 0. No rounding is applied: 14 sp at scaledDensity 3.0 gives 42.0,
    // and 15 sp at 2.75 gives 41.25.
    if (spValue <= 0){
      return 0;
    }
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    return (spValue * scale);
  }

}
