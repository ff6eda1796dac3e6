package com.github.javiersantos.appupdater.interfaces;

import com.github.javiersantos.appupdater.objects.Update;

/**
 * Stand-in for the updater library's listener: an error code, or the update that was found.
 */
public interface LibraryListener {
    void onFailed(int error);

    void onSuccess(Update update);
}
