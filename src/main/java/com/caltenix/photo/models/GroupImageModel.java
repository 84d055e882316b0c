/*
 * Pairs a group name with a list of ImageRecoveryModel items. The list is stored and returned as
 * the same reference, so changes made through getArrImages() show up in this model.
 */
package com.caltenix.photo.models;

import java.util.ArrayList;

public class GroupImageModel {
    private String nameGroup;
    private ArrayList<ImageRecoveryModel> arrImages;

    public GroupImageModel(String nameGroup, ArrayList<ImageRecoveryModel> arrImages) {
        this.nameGroup = nameGroup;
        this.arrImages = arrImages;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    public ArrayList<ImageRecoveryModel> getArrImages() {
        return arrImages;
    }

    public void setArrImages(ArrayList<ImageRecoveryModel> arrImages) {
        this.arrImages = arrImages;
    }
}
