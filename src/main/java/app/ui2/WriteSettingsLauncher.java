/*
 * A no-argument callback that reports false through onResult and then uses an
 * ActivityResultLauncher to open the write-system-settings permission screen for this app's
 * package. Both mode branches run the same steps.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WriteSettingsLauncher implements Function0 {
    public final int mode;
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final Function1 onResult;

    public WriteSettingsLauncher(Function1 onResult, Context context, ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Function1 callback = this.onResult;
        ActivityResultLauncher resultLauncher = this.launcher;
        Context context = this.context;
        switch (mode) {
            case 0:
                // onResult receives false before the launch, so whatever it updates is already
                // false when the settings screen opens.
                callback.invoke(Boolean.FALSE);
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package: URI built from context.getPackageName() targets this app; a package
                // name a.b gives package:a.b.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // launch only starts the activity. What happens when the user comes back is
                // handled by the launcher's registered result callback, not here.
                resultLauncher.launch(intent);
                return Unit.INSTANCE;
            default:
                callback.invoke(Boolean.FALSE);
                Intent settingsIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                resultLauncher.launch(settingsIntent);
                return Unit.INSTANCE;
        }
    }
}
