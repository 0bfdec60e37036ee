/*
 * Builds simple AlertDialogs. One shows a single-button message. The other is a two-button prompt
 * whose download label depends on the shared Language.language value. showDownloadNoAds uses that
 * prompt to send the user to the no-ads app through Utils.gotoNoAdsApp.
 */
package com.albedor.ads.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.albedor.ads.R;
import com.albedor.ads.model.Language;

public class AlertUtils {

	public static void showAlertDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setNeutralButton(android.R.string.yes, listener).show();
    }
	
	public static void showTwinButtonAlertDialog(Context context,String msg, DialogInterface.OnClickListener listener){
		String lang = Language.language;
		String download = "";
		
		// Only the exact value "thailand" picks the Thai label; any other language falls back to
		// the default string.
		if(lang.equals("thailand")) download = context.getString(R.string.download_th);
		else download = context.getString(R.string.download);
		
		new AlertDialog.Builder(context)
			.setMessage(msg)
			.setNegativeButton(download, listener)
			.setPositiveButton(android.R.string.cancel, null)
			.show();
	}
	
	public static void showDownloadNoAds(Context context) {
		String lang = Language.language;
		String msg = "";
		
		if(lang.equals("thailand")) msg = context.getString(R.string.alert_download_th);
		else msg = context.getString(R.string.alert_download);
		
		showTwinButtonAlertDialog(context,msg, (dialog, which) -> Utils.gotoNoAdsApp(context));
	}
}
