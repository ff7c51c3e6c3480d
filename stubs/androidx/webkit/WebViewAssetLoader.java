// Stand-in for the androidx.webkit library (androidx.webkit:webkit), which the package registry does
// not serve. Written from what this project's files call; only those members are here.
package androidx.webkit;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves local files to a WebView under an http(s) origin: a request for
 * https://appassets.androidplatform.net/path/... is answered by the handler registered for the
 * longest matching path prefix, from the app's assets or resources. Other URLs get null, so the
 * WebView loads them itself.
 */
public final class WebViewAssetLoader {
    private static final String TAG = "WebViewAssetLoader";

    public static final String DEFAULT_DOMAIN = "appassets.androidplatform.net";

    /** Answers the request for a path below its prefix; null when it has nothing for it. */
    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    /** Serves files from the app's assets: "web/style.css" opens assets/web/style.css. */
    public static final class AssetsPathHandler implements PathHandler {
        private final Context context;

        public AssetsPathHandler(Context context) {
            this.context = context;
        }

        @Override
        public WebResourceResponse handle(String path) {
            try {
                InputStream stream = context.getAssets().open(normalize(path), android.content.res.AssetManager.ACCESS_STREAMING);
                return new WebResourceResponse(guessMimeType(path), null, stream);
            } catch (IOException e) {
                Log.e(TAG, "Error opening asset path: " + path, e);
                return new WebResourceResponse(null, null, null);
            }
        }
    }

    /**
     * Serves the app's resources by type and name: "raw/map_style.json" opens the raw resource
     * map_style (the extension is dropped when the name is looked up).
     */
    public static final class ResourcesPathHandler implements PathHandler {
        private final Context context;

        public ResourcesPathHandler(Context context) {
            this.context = context;
        }

        @Override
        public WebResourceResponse handle(String path) {
            String normalized = normalize(path);
            String[] parts = normalized.split("/", -1);
            if (parts.length != 2) {
                Log.e(TAG, "Incorrect resource path: " + path);
                return new WebResourceResponse(null, null, null);
            }
            String type = parts[0];
            String name = parts[1];
            int dot = name.lastIndexOf('.');
            if (dot != -1) {
                name = name.substring(0, dot);
            }
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, type, context.getPackageName());
            if (id == 0) {
                Log.e(TAG, "Resource not found: " + path);
                return new WebResourceResponse(null, null, null);
            }
            try {
                TypedValue value = new TypedValue();
                resources.getValue(id, value, true);
                InputStream stream = value.type == TypedValue.TYPE_STRING
                        ? resources.openRawResource(id) : resources.openRawResource(id, value);
                return new WebResourceResponse(guessMimeType(path), null, stream);
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resource not found: " + path, e);
                return new WebResourceResponse(null, null, null);
            }
        }
    }

    /** Collects the path handlers; by default only https on the default domain is served. */
    public static final class Builder {
        private boolean httpAllowed;
        private String domain = DEFAULT_DOMAIN;
        private final List<PathMatcher> matchers = new ArrayList<>();

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setHttpAllowed(boolean httpAllowed) {
            this.httpAllowed = httpAllowed;
            return this;
        }

        /** [path] must start and end with "/", e.g. "/" or "/res/". */
        public Builder addPathHandler(String path, PathHandler handler) {
            if (path.isEmpty() || path.charAt(0) != '/' || !path.endsWith("/")) {
                throw new IllegalArgumentException("Path should start and end with a slash '/'");
            }
            matchers.add(new PathMatcher(path, handler));
            return this;
        }

        public WebViewAssetLoader build() {
            return new WebViewAssetLoader(domain, httpAllowed, new ArrayList<>(matchers));
        }
    }

    private static final class PathMatcher {
        final String path;
        final PathHandler handler;

        PathMatcher(String path, PathHandler handler) {
            this.path = path;
            this.handler = handler;
        }
    }

    private final String domain;
    private final boolean httpAllowed;
    private final List<PathMatcher> matchers;

    private WebViewAssetLoader(String domain, boolean httpAllowed, List<PathMatcher> matchers) {
        this.domain = domain;
        this.httpAllowed = httpAllowed;
        this.matchers = matchers;
    }

    /**
     * The response for [url] from the first handler whose prefix matches and that answers; null
     * when the URL is not on this loader's origin or no handler answers.
     */
    public WebResourceResponse shouldInterceptRequest(Uri url) {
        String scheme = url.getScheme();
        boolean schemeOk = "https".equals(scheme) || (httpAllowed && "http".equals(scheme));
        if (!schemeOk || !domain.equals(url.getAuthority())) {
            return null;
        }
        String requestPath = url.getPath();
        if (requestPath == null) {
            return null;
        }
        for (PathMatcher matcher : matchers) {
            if (!requestPath.startsWith(matcher.path)) {
                continue;
            }
            WebResourceResponse response = matcher.handler.handle(requestPath.substring(matcher.path.length()));
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private static String guessMimeType(String path) {
        int dot = path.lastIndexOf('.');
        String extension = dot == -1 ? "" : path.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        switch (extension) {
            case "js":
            case "mjs":
                return "text/javascript";
            case "css":
                return "text/css";
            case "html":
            case "htm":
                return "text/html";
            case "json":
                return "application/json";
            case "svg":
                return "image/svg+xml";
            default:
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                return type != null ? type : "text/plain";
        }
    }
}
