/*
 * Supplies a list of emoji entries as strings, either read line by line from a bundled asset or
 * built from a fixed in-code table whose entries each pair an image file name with a bracketed
 * tag, separated by a comma.
 */
package com.mitenia.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiReadFileUtils {

    /**
     * These stream fields are static, so every call reuses the same two fields; each call
     * reassigns them before use and closes them in its finally block.
     */
    private static InputStream is;
    private static BufferedReader br;
    
    /**
     * Reads the asset named "emoji" as UTF-8 and adds one entry per line, with line terminators
     * stripped by readLine. An empty asset gives an empty list, and an IOException while opening
     * or reading gives null.
     */
    public static List<String> getEmojiFile(Context context){
        List<String> list=null;
        
        try {
            list=new ArrayList<String>();
            is=context.getResources().getAssets().open("emoji");
            br=new BufferedReader(new InputStreamReader(is,"UTF-8"));
            String line="";
            while((line=br.readLine())!=null){
                list.add(line);
            }
            Log.i("emolist", list.toString());
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs and closes the streams before this null reaches the
            // caller.
            return null;
        }finally{
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(br!=null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
    
    /**
     * Builds twenty entries of the form "emoji_N.png,[tag]" with N running from 1 to 20 in order,
     * so index i holds emoji_(i+1).png; for example, index 0 is "emoji_1.png,[wx]".
     */
    public static List<String> getEmojiFile(){
        List<String> list=new ArrayList<String>();
        list.add("emoji_1.png,[wx]");
        list.add("emoji_2.png,[tx]");
        list.add("emoji_3.png,[hx]");
        list.add("emoji_4.png,[dy]");
        list.add("emoji_5.png,[ll]");
        list.add("emoji_6.png,[sj]");
        list.add("emoji_7.png,[dk]");
        list.add("emoji_8.png,[jy]");
        list.add("emoji_9.png,[zj]");
        list.add("emoji_10.png,[gg]");
        list.add("emoji_11.png,[kx]");
        list.add("emoji_12.png,[zb]");
        list.add("emoji_13.png,[yw]");
        list.add("emoji_14.png,[dn]");
        list.add("emoji_15.png,[sh]");
        list.add("emoji_16.png,[ku]");
        list.add("emoji_17.png,[fn]");
        list.add("emoji_18.png,[ws]");
        list.add("emoji_19.png,[ok]");
        list.add("emoji_20.png,[xh]");
        return list;
    }

}
