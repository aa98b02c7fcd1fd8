/*
 * Shared LiveData holder for the chosen video quality; getInstance builds one instance with new,
 * so it is not tied to any ViewModelStore.
 */
package com.ralvador.sport.match.g.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MatchViewModel extends ViewModel {

    private static MatchViewModel instance;

    public static MatchViewModel getInstance(){
        if(instance==null){
           instance=new MatchViewModel();
        }
        return instance;
    }

    private MutableLiveData<Integer> videoQuality = new MutableLiveData<>();

    public MutableLiveData<Integer> getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int quality) {
        // postValue hands the value to the main thread, so observers see it later and only the
        // last of rapid posts may arrive.
        videoQuality.postValue(quality);
    }
}
