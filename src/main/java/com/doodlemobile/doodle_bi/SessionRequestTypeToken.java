package com.doodlemobile.doodle_bi;

import com.doodlemobile.doodle_bi.session.SessionRequest;
import com.google.gson.reflect.TypeToken;

class SessionRequestTypeToken extends TypeToken<SessionRequest> {

}
