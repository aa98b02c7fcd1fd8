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

    private MutableLiveData<Integer> counter = new MutableLiveData<>();

    public MutableLiveData<Integer> getCounter() {
        return counter;
    }

    public void setCounter(int count) {
        counter.postValue(count);
    }
}
