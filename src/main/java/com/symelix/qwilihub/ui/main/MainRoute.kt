package com.symelix.qwilihub.ui.main

/**
 * Marks a screen reached from the app drawer's main routes.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class MainRoute
