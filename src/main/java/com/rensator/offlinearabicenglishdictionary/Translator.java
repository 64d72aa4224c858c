/*
 * Translates one sentence over HTTP in the background and hands the text to a TranslateListener on
 * the main thread. Callers set the sentence and both language codes with getTranslation(String,
 * String, String) before execute, because doInBackground ignores its arguments. The constructor
 * loads Constants.dataProvider once through FileIOUtils.getData if it is still empty.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class Translator extends AsyncTask<String, Void, String> {
	
	public String mSentence = "";
	public String mFromLang = "";
	public String mToLang = "";
	
	public TranslateListener mTranslateListener;

	/**
	 * Receives the translated text
	 * */
	public interface TranslateListener {
		public void onGetTranslation(String translatedString);
	}

	public Translator(Context context, TranslateListener listener) {
		this.mTranslateListener = listener;

		if (Constants.dataProvider.equals(""))
			Constants.dataProvider = FileIOUtils.getData(context);

	}
	
	
	private String getTranslation() throws IOException, JSONException{
		// The URL is the dataProvider template with "##" replaced by the source language and "**"
		// by the target, followed by the UTF-8 URL-encoded sentence.
		String url = new StringBuilder(Constants.dataProvider.replace("##", mFromLang)
				.replace("**", mToLang)).append(
                URLEncoder.encode(mSentence,"UTF-8")).toString();

        URL obj = new URL(url);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestProperty("User-Agent",
                "Mozilla/5.0");
        
        BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()));
        String inputLine;
        StringBuffer response = new StringBuffer();

        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        in.close();

        return parseResult(response.toString());
	
	}

	private String parseResult(String str) throws JSONException {
		String temp = "";
		
		// Expects a nested array whose first element lists segments, each holding its text at
		// index 0; for [[["Hello","x"],["world","y"]]] the result is "Hello world", and segments
		// whose text reads "null" are skipped.
		JSONArray jsonArray = new JSONArray(str);
		JSONArray resultArray = jsonArray.getJSONArray(0);
		
		String translatedStr;
		for (int i = 0; i < resultArray.length(); i++) {

			translatedStr = resultArray.getJSONArray(i).getString(0);
			if(translatedStr != null && !translatedStr.equals("null"))
				temp = temp + " " + translatedStr;
		}
		return temp.trim();
	}


	@Override
	public String doInBackground(String... str) {
		
		String result = "";
		
		try {
			result = getTranslation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	public void onPostExecute(String str) {
		mTranslateListener.onGetTranslation(str);
	}


	public void getTranslation(String sentence, String originalLang, String changedLang) {
		mSentence = sentence;
		mFromLang = originalLang;
		mToLang = changedLang;

	}
}
