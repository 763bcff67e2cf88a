/*
 * Holds a fixed label string in LiveData, set once in the constructor and exposed read-only
 * through getText for observers.
 */
package com.quadatia.MotivationNasha.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MusicViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public MusicViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is Music fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
