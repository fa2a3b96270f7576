// Stand-in for the B4A library AriaLib's market helpers (not served by any registry).
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.BA;

/** Opens an app's page in the named Iranian store (or any store for AllMarkets). */
public class AriaMarkets {
    public void Cafebazaar_SafheBarname(String pkg) {
        open("bazaar://details?id=" + pkg, "com.farsitel.bazaar");
    }

    public void Myket_SafheBarname(String pkg) {
        open("myket://details?id=" + pkg, "ir.mservices.market");
    }

    public void IranApps_SafheBarname(String pkg) {
        open("iranapps://app/" + pkg, "ir.tgbs.android.iranapp");
    }

    public void ParsHub_SafheBarname(String pkg) {
        open("parshub://details?id=" + pkg, null);
    }

    public void Cando_SafheBarname(String pkg) {
        open("cando://details?id=" + pkg, null);
    }

    public void AllMarkets_SafheBarname(String pkg) {
        open("market://details?id=" + pkg, null);
    }

    private static void open(String uri, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (storePackage != null) intent.setPackage(storePackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(intent);
    }
}
