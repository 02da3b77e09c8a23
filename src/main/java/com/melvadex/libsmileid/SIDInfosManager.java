/*
 * Exposes per-tag job data queries and deletions through one lazily created instance, which
 * forwards each call to a file manager along with the stored Context.
 */
package com.melvadex.libsmileid;

import android.content.Context;

import com.melvadex.libsmileid.core.SIFileManager;

import java.util.Set;

public class SIDInfosManager {

    private SIFileManager manager;
    private Context mContext;
    private static SIDInfosManager INSTANCE;

    private SIDInfosManager(SIFileManager manager, Context context){
        this.manager = manager;
        mContext = context;
    }

    /**
     * Only the first call creates the instance, so the Context passed then is kept and contexts
     * from later calls are ignored.
     */
    public static SIDInfosManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SIDInfosManager(new SIFileManager(), context);
        }
        return INSTANCE;
    }

    /**
     * Unlike deleteIDCard, the tag goes to the file manager as is, without a reference-ID prefix.
     */
    public void clearData(String tag){
        manager.clearData(tag, mContext);
    }

    public void deleteIDCard(String tag){
        // The ID card image is addressed by reference ID, built as this fixed prefix followed
        // by the tag.
        String refId = "D10_C101_T" + tag;
        manager.deleteIDCardImage(refId, mContext);
    }

    public Set<String> getIdleTags(){
        return manager.getIdleTags(mContext, true);
    }


    public boolean hasIdCard(String tag){
        return manager.hasIdCard(tag, mContext);
    }

    public boolean hasSelfies(String tag){
        return manager.hasSelfies(tag, mContext);
    }


}
