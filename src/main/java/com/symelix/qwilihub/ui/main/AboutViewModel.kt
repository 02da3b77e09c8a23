/*
 * Declares a view model for the about page that adds nothing to BaseViewModel.
 */
package com.symelix.qwilihub.ui.main

import com.symelix.qwilihub.common.BaseViewModel

class AboutViewModel :
    BaseViewModel()
