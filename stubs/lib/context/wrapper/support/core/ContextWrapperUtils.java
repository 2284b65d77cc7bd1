// Stand-in for the locale context-wrapper library: wrap(Context) gives a context whose configuration
// carries the app's stored language (utils/LanguageHelper).
package lib.context.wrapper.support.core;

import android.content.Context;
import android.content.res.Configuration;

import com.brirorex.app_new.utils.LanguageHelper;

import java.util.Locale;

public class ContextWrapperUtils {

    public static Context wrap(Context context) {
        String[] name = LanguageHelper.getInstance(context).getLanguageName().split("_");
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(name[0], name.length > 1 ? name[1] : ""));
        return context.createConfigurationContext(config);
    }
}
