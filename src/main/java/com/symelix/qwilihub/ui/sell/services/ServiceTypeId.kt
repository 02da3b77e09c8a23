/*
 * Three fixed service kinds; the order here sets each constant's ordinal.
 */
package com.symelix.qwilihub.ui.sell.services

/**
 * The service types offered on the services screen; each picks where a tap leads.
 */
enum class ServiceTypeId {
    EASI_FLEX, CAR_INSURANCE, FUNERAL_COVER
}
