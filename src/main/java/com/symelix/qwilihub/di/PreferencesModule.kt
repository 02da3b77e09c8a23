/*
 * Binds Preferences in the app-wide component to whatever AppPreferences.getInstance returns for
 * the Application. With no scope annotation, every injection calls getInstance again.
 */
package com.symelix.qwilihub.di

import android.app.Application
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {

    @Provides
    fun providePreferences(application: Application): Preferences = AppPreferences.getInstance(application)
}
