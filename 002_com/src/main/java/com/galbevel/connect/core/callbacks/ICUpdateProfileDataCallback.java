package com.galbevel.connect.core.callbacks;

public interface ICUpdateProfileDataCallback {
}
