/*
 * Sends the highest stored Comic id to the suggestion API. When the response is flagged as an
 * update, each returned comic is stamped with the current language and committed on a background
 * thread.
 */
package com.albedor.ads.utility;

import android.app.Activity;
import android.util.Log;

import com.albedor.ads.api.API;
import com.albedor.ads.model.BaseDBTable;
import com.albedor.ads.model.Comic;
import com.albedor.ads.model.Language;

import java.util.List;

import java8.util.stream.StreamSupport;

import dallador.android.library.concurrent.Async;

public class SuggestionUtils {
	
	/**
	 * Becomes true once an update response arrives; nothing here resets it.
	 */
	public static boolean download = false;
	
	public static void updateSuggestion(Activity activity){
		
		int currentID = BaseDBTable.getMaxID(Comic.class);
		
		API.getSuggestion(currentID,response -> {
			
			// A null response ends the callback. A response that is not present or not flagged
			// isUpdate also leaves everything untouched.
			if(response==null) return;
			else if(response.isPresent() && 
					response.body.getData().isUpdate) {

				List<Comic> newComic = response.body.getData().comicList;
				download = true;
				
				Async.background(() -> 
					StreamSupport.stream(newComic).forEach(comic -> {
						Log.d("Comic commit",String.valueOf(comic.getId()));
						comic.setLanguage(Language.language);
						comic.commit();
					}));
			}
		});
	}
}
