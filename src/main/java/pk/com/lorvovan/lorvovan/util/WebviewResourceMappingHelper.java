package pk.com.lorvovan.lorvovan.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lets a WebView take static files (styles, scripts, fonts, images) from copies bundled in the
 * app's assets under webview/, by file name, instead of downloading them. A file that is not
 * bundled makes getWebResourceResponseFromAsset throw, and the request goes to the network.
 */
public class WebviewResourceMappingHelper {
    private static final String ASSETS_FOLDER = "webview/";

    private static WebviewResourceMappingHelper INSTANCE;

    private final List<String> mOverridableExtensions = Collections.unmodifiableList(Arrays.asList(
            "css", "js", "woff", "woff2", "ttf", "otf", "eot", "svg", "png", "jpg", "jpeg", "gif", "webp"));

    private WebviewResourceMappingHelper() {
    }

    public static WebviewResourceMappingHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebviewResourceMappingHelper();
        }
        return INSTANCE;
    }

    /**
     * The lower-case extension of the URL's path, without query or fragment; "" if it has none.
     */
    public String getFileExt(String url) {
        String fileName = getFileName(url);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public List<String> getOverridableExtensions() {
        return mOverridableExtensions;
    }

    /**
     * Where a bundled copy of the URL's file would be in the assets; null when the URL names no
     * file.
     */
    public String getLocalAssetPath(String url) {
        String fileName = getFileName(url);
        return fileName.isEmpty() ? null : ASSETS_FOLDER + fileName;
    }

    /**
     * The MIME type for a file extension; null when it is not known.
     */
    public String getMimeType(String fileExtension) {
        switch (fileExtension) {
            case "css":
                return "text/css";
            case "js":
                return "application/javascript";
            case "woff":
                return "font/woff";
            case "woff2":
                return "font/woff2";
            case "ttf":
                return "font/ttf";
            case "otf":
                return "font/otf";
            case "eot":
                return "application/vnd.ms-fontobject";
            case "svg":
                return "image/svg+xml";
            default:
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
    }

    /**
     * Opens the asset as the response body; throws IOException when it is not bundled.
     */
    public static WebResourceResponse getWebResourceResponseFromAsset(Context context, String assetPath,
                                                                      String mimeType, String encoding) throws IOException {
        return new WebResourceResponse(mimeType, encoding, context.getAssets().open(assetPath));
    }

    private String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
