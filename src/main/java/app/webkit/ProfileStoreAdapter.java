/*
 * Exposes a ProfileStoreBoundaryInterface through the ProfileStore API. Every method first checks
 * ActionListener.profileFeature. If that is off, the method throws the exception built by
 * ActionListener.unsupported() instead of reaching the boundary object. Profile results arrive as
 * raw InvocationHandlers and are cast to ProfileBoundaryInterface, then wrapped in a
 * ProfileAdapter tagged 12.
 */
package app.webkit;

import androidx.webkit.ProfileStore;

import app.bridge.ProfileAdapter;
import app.reflection.BoundaryReflection;
import app.webcompat.WebProfile;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ProfileStoreAdapter implements ProfileStore {
    public static ProfileStoreAdapter instance;
    public final ProfileStoreBoundaryInterface boundaryInterface;

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface boundaryInterface) {
        this.boundaryInterface = boundaryInterface;
    }

    @Override
    public WebProfile getOrCreateProfile(String str) {
        // Delegates creation to the boundary side, so asking twice for the same name goes through
        // getOrCreateProfile both times.
        if (ActionListener.profileFeature.isEnabled()) {
            return new ProfileAdapter((ProfileBoundaryInterface) BoundaryReflection.castTo(ProfileBoundaryInterface.class, this.boundaryInterface.getOrCreateProfile(str)), 12);
        }
        throw ActionListener.unsupported();
    }


    @Override
    public WebProfile getProfile(String str) {
        if (ActionListener.profileFeature.isEnabled()) {
            InvocationHandler profile = this.boundaryInterface.getProfile(str);
            // A null handler means no profile by that name, and the method returns null instead of
            // wrapping it.
            if (profile != null) {
                return new ProfileAdapter((ProfileBoundaryInterface) BoundaryReflection.castTo(ProfileBoundaryInterface.class, profile), 12);
            }
            return null;
        }
        throw ActionListener.unsupported();
    }

    @Override
    public List getAllProfileNames() {
        if (ActionListener.profileFeature.isEnabled()) {
            // The boundary's list is returned directly, without copying or wrapping.
            return this.boundaryInterface.getAllProfileNames();
        }
        throw ActionListener.unsupported();
    }

    @Override
    public boolean deleteProfile(String str) {
        if (ActionListener.profileFeature.isEnabled()) {
            // The boolean from the boundary is passed through unchanged.
            return this.boundaryInterface.deleteProfile(str);
        }
        throw ActionListener.unsupported();
    }
}
