package com.norvavio.excellentclass.ui.purchased.coursedetailplay.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

/**
 * The name the player's presenter and tabs use for CourseDetailPlayViewModel (downloads,
 * chapters, schedule and comments).
 */
public class CourseOtherDataViewModel extends CourseDetailPlayViewModel {
    public CourseOtherDataViewModel(@NonNull Application application) {
        super(application);
    }
}
