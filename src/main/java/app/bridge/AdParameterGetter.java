/*
 * Action handler that casts its first argument to FiveAdInterface and returns whatever
 * getAdParameter reports for that ad.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class AdParameterGetter implements ActionHandler {
    public final FiveAdHost owner;

    public AdParameterGetter(FiveAdHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // No type check is made here: a wrong or missing first argument throws to the caller.
        FiveAdInterface ad = (FiveAdInterface) args.get(0);
        return ad.getAdParameter();
    }
}
