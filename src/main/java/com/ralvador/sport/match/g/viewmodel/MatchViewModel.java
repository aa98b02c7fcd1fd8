package com.ralvador.sport.match.g.viewmodel;

import androidx.lifecycle.m;
import androidx.lifecycle.q;

public class MatchViewModel extends q {

    private static MatchViewModel instance;

    public static MatchViewModel getInstance(){
        if(instance==null){
           instance=new MatchViewModel();
        }
        return instance;
    }

    private m<Integer> counter = new m<>();

    public m<Integer> getCounter() {
        return counter;
    }

    public void setCounter(int count) {
        counter.j(count);
    }
}
