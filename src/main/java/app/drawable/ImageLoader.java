/*
 * Normalizes the base URL and stores the caller's asset map. It takes an application context only
 * when the drawable callback is a View, and otherwise leaves context null. setBitmap writes into
 * the asset stored under a key while holding a static lock, so every instance serializes on the
 * same monitor.
 */
package app.drawable;

import app.assets.ImageAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

/**
 * Holds image assets by key and the application context of the drawable's view.
 */
public final class ImageLoader {
  public static final Object lock = new Object();
  public final Context context;
  public final Map<String, ImageAsset> images;
  public final String baseUrl;

  public ImageLoader(
      Drawable.Callback delegate,
      String filterURL,
      Map<String, ImageAsset> mapping) {
    // Adds a trailing slash: "img" becomes "img/", while null, empty or "img/" stay as given.
    if (!TextUtils.isEmpty(filterURL) && filterURL.charAt(filterURL.length() - 1) != '/') {
      filterURL = filterURL + '/';
    }
    baseUrl = filterURL;
    images = mapping;

    if (!(delegate instanceof View)) {
      context = null;
      return;
    }

    context = ((View) delegate).getContext().getApplicationContext();
  }

  public final void setBitmap(String key, Bitmap bitmap) {
    synchronized (lock) {
      images.get(key).bitmap = bitmap;
    }
  }
}
