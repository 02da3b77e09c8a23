/*
 * Writes the app's local records into SQLite tables, using one adapter per table. A single
 * integer, entityType, picks both the SQL text that o() returns and the binding branch that e()
 * runs, so each code ties one table to one entity class. e() fills the numbered placeholders of
 * the SQL that o() returns, so the statement has to be prepared from o() before e() binds an
 * entity to it. Codes 0 to 16 each name their own table, and any other code falls through to the
 * transactions table. Nullable fields become SQL NULL, and booleans become 1 or 0.
 */
package app.data.dao

import com.bumptech.glide.c_2
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.Configuration
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.PointTransaction
import com.symelix.qwilihub.data.local.entities.ProjectInfo
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.local.entities.TierType
import com.symelix.qwilihub.data.local.entities.Transaction
import sqlite.EventPayload

/**
 * entityType stays fixed for the adapter's whole life and drives both the SQL in o() and the
 * binding branch in e(), so the two always agree on the table. Codes 0 to 16 each pick one table,
 * and any other value, such as 17 or -1, reaches the else branches and means the transactions
 * table.
 */
class EntityInsertionAdapter(
    val entityType: Int
) : c_2() {
    /**
     * insert query for the table of this adapter's entity type
     */
    override fun o(): String
    {
        // In every statement the column list runs in the same order as the indices that e() binds,
        // starting at 1. Adding a column means adding a ? here and a bind at the next free index
        // in the matching branch of e(). Without both, the placeholder count and the bound values
        // no longer line up.
        return when(entityType){
            // INSERT OR REPLACE makes SQLite delete any existing row that clashes with the new one
            // on a unique key before writing it. Saving an entity with an id that is already
            // stored therefore leaves one row holding the latest values rather than failing.
            0->"INSERT OR REPLACE INTO `bank_details` (`id`,`bank_name`,`account_holder`,`account_number`) VALUES (?,?,?,?)"
            1->"INSERT OR REPLACE INTO `billers` (`biller_id`,`biller_type`,`display_name`,`image_name`) VALUES (?,?,?,?)"
            2->"INSERT OR REPLACE INTO `cards` (`card_id`,`masked_card_number`,`card_type`,`expiry_date`,`is_primary`,`is_saved`) VALUES (?,?,?,?,?,?)"
            3->"INSERT OR REPLACE INTO `collection_points` (`collection_point_id`,`location_id`,`operators`,`service_area`,`suburb`,`region`) VALUES (?,?,?,?,?,?)"
            4->"INSERT OR REPLACE INTO `configurations` (`key`,`value`,`source`) VALUES (?,?,?)"
            5->"INSERT OR REPLACE INTO `data_packages` (`product_id`,`network_name`,`cost_in_rands`,`product_description`) VALUES (?,?,?,?)"
            // nullif(?, 0) turns a bound id of 0 into NULL. If id is the table's INTEGER PRIMARY
            // KEY, SQLite then picks the next rowid, so an entity that has not been saved yet can
            // carry id 0 and still get a fresh key. Any other id is kept and replaces the row that
            // holds it.
            6->"INSERT OR REPLACE INTO `delivery_address` (`id`,`contact_number`,`street_number_name`,`suburb_name`,`latitude`,`longitude`,`is_geo_address`,`location_id`,`collection_point_id`,`operator_id`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
            // Help articles use the same nullif rule on id as delivery addresses, so an article
            // with id 0 is stored under a new key instead of replacing row 0.
            7->"INSERT OR REPLACE INTO `help_articles` (`id`,`parent_id`,`title`,`heading`,`text`) VALUES (nullif(?, 0),?,?,?,?)"
            8->"INSERT OR REPLACE INTO `locations` (`location_id`,`location_name`,`shops`,`image_url`) VALUES (?,?,?,?)"
            // This insert has no OR REPLACE. A duplicate id is handled by the table's own conflict
            // rule and not by replacement, unlike most of the other tables here.
            9->"INSERT INTO `marketing_campaign` (`id`,`title`,`validity_description`,`image_url`,`campaign_type`,`start_date`,`expiry_date`,`is_home_screen_banner`,`is_reward`) VALUES (?,?,?,?,?,?,?,?,?)"
            // The 17 placeholders split into five top-level values and then four tiers of three
            // columns each: gold, silver, bronze and other. That is 5 + 4 × 3 = 17.
            10->"INSERT OR REPLACE INTO `monthly_commission_stats` (`id`,`last_run`,`basic_commission_in_cents`,`total_sales_in_cents`,`total_bonus_in_cents`,`gold_commission_amount_in_cents`,`gold_decimal_percentage`,`gold_sales_amount_in_cents`,`silver_commission_amount_in_cents`,`silver_decimal_percentage`,`silver_sales_amount_in_cents`,`bronze_commission_amount_in_cents`,`bronze_decimal_percentage`,`bronze_sales_amount_in_cents`,`other_commission_amount_in_cents`,`other_decimal_percentage`,`other_sales_amount_in_cents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // There are 29 placeholders, and the first one is wrapped in nullif so an id of 0
            // becomes NULL. Like the campaign insert, this is a plain INSERT, so a clash on a key
            // is not resolved by replacing the row.
            11->"INSERT INTO `personal_details` (`id`,`symelix_id`,`name`,`surname`,`email`,`country_code`,`phone`,`language`,`id_number`,`id_type`,`current_points`,`login_pin`,`first_contact`,`second_contact`,`reset_code`,`wallet_id`,`wallet_balance`,`fcm_token`,`app_update_int`,`referral_code`,`referred_by`,`referral_link`,`payout_method`,`is_blacklisted`,`is_biometric_enrolled`,`biometric_id`,`selfie_request_count`,`required_kyc`,`banner_text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            12->"INSERT OR REPLACE INTO `points_transactions` (`entry_id`,`created_at`,`event_name`,`point_value`,`point_balance`) VALUES (?,?,?,?,?)"
            13->"INSERT OR REPLACE INTO `project_info` (`id`,`version`) VALUES (?,?)"
            14->"INSERT OR REPLACE INTO `shops` (`shop_id`,`shop_name`,`shop_type`,`image_url`,`time_slots`) VALUES (?,?,?,?,?)"
            15->"INSERT OR REPLACE INTO `stores` (`store_name`,`image_name`,`image_url`,`is_gaming_store`,`is_wifi_store`) VALUES (?,?,?,?,?)"
            16->"INSERT OR REPLACE INTO `store_vouchers` (`voucher_id`,`value_in_cents`,`store_name`,`store_image_name`,`store_image_url`,`is_stamp_voucher`,`is_gaming_voucher`,`is_wifi_voucher`) VALUES (?,?,?,?,?,?,?,?)"
            else->"INSERT OR REPLACE INTO `transactions` (`entry_id`,`reference`,`type`,`amount`,`balance_after`,`balance_before`,`created_at`,`receipt`) VALUES (?,?,?,?,?,?,?,?)"
        }

    }


    /**
     * bind the entity's fields to the insert query on the given [EventPayload]
     */
    override fun e(statement: EventPayload, entity: Any) {
        // Each branch casts entity to the class that belongs to entityType. Passing an object of
        // another class throws ClassCastException before anything is bound. Branches only bind
        // values and never run the statement, so running it is left to whoever holds it.
        when(entityType){
            0->{
                // The BankDetails cast fails with ClassCastException if the adapter was built with
                // code 0 but is handed some other entity.
                val tmpEntity  = entity as BankDetails
                // Parameter indices are 1-based, as SQLite requires, and match the column order in
                // the string from o().
                statement.bindString(1, tmpEntity.id)
                statement.bindString(2, tmpEntity.bank_name)
                statement.bindString(3, tmpEntity.account_holder)
                statement.bindString(4, tmpEntity.account_number)
            }
            1->{
                val tmpEntity  = entity as BillerInfo
                statement.bindString(1, tmpEntity.biller_id)
                statement.bindString(2, tmpEntity.biller_type)
                statement.bindString(3, tmpEntity.display_name)
                statement.bindString(4, tmpEntity.image_name)
            }
            2->{
                val tmpEntity = entity as CardData
                statement.bindString(1, tmpEntity.card_id)
                statement.bindString(2, tmpEntity.masked_card_number)
                statement.bindString(3, tmpEntity.card_type)
                statement.bindString(4, tmpEntity.expiry_date)
                // The statement takes no boolean type, so true is bound as 1 and false as 0
                // through bindLong.
                val _tmp = if (tmpEntity.is_primary) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                val _tmp_1 = if (tmpEntity.is_saved) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
            }
            3->{
                val tmpEntity = entity as CollectionPointInfo
                statement.bindString(1, tmpEntity.collection_point_id)
                statement.bindString(2, tmpEntity.location_id)
                statement.bindString(3, tmpEntity.operators)
                statement.bindString(4, tmpEntity.service_area)
                statement.bindString(5, tmpEntity.suburb)
                statement.bindString(6, tmpEntity.region)
            }
            4->{
                val tmpEntity = entity as Configuration
                    statement.bindString(1, tmpEntity.key)
                    statement.bindString(2, tmpEntity.value)
                    // source goes in as an integer. This is the only non-text column of the three
                    // in the configurations insert.
                    statement.bindLong(3, tmpEntity.source)
            }
            5->{
                val tmpEntity = entity as DataPackage
                statement.bindLong(1, tmpEntity.product_id)
                statement.bindString(2, tmpEntity.network_name)
                // cost_in_rands is bound with bindDouble, so it is stored as a floating value and
                // not in whole cents like the other money fields here.
                statement.bindDouble(3, tmpEntity.cost_in_rands)
                // Copying the nullable property into a local lets Kotlin smart-cast it to String
                // in the else branch. A null description becomes SQL NULL, while an empty string
                // is still bound as text.
                val _tmpProduct_description: String? = tmpEntity.product_description
                if (_tmpProduct_description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpProduct_description)
                }

            }
            6->{
                val tmpEntity = entity as DeliveryAddress
                // An id of 0 goes through nullif in the SQL, so an unsaved address with id 0 gets
                // a new key rather than replacing an existing row.
                statement.bindLong(1, tmpEntity.id)
                statement.bindString(2, tmpEntity.contact_number)
                statement.bindString(3, tmpEntity.street_number_name)
                statement.bindString(4, tmpEntity.suburb_name)
                // Latitude and longitude are each checked on their own. An address may have one
                // coordinate stored and the other NULL if only one of them is set.
                val _tmpLatitude: Double? = tmpEntity.latitude
                if (_tmpLatitude == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindDouble(5, _tmpLatitude)
                }
                val _tmpLongitude: Double? = tmpEntity.longitude
                if (_tmpLongitude == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(6, _tmpLongitude)
                }
                // is_geo_address is non-null, so it is always bound as 1 or 0, even when both
                // coordinates are NULL.
                val _tmp: Int = if (tmpEntity.is_geo_address) 1 else 0
                statement.bindLong(7, _tmp.toLong())
                // The four optional link and text fields from index 8 to 11 all follow the same
                // rule: a null field is bound as NULL, and otherwise its text is bound at its own
                // index.
                val _tmpLocation_id: String? = tmpEntity.location_id
                if (_tmpLocation_id == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpLocation_id)
                }
                val _tmpCollection_point_id: String? = tmpEntity.collection_point_id
                if (_tmpCollection_point_id == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpCollection_point_id)
                }
                val _tmpOperator_id: String? = tmpEntity.operator_id
                if (_tmpOperator_id == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpOperator_id)
                }
                val _tmpDescription: String? = tmpEntity.description
                if (_tmpDescription == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpDescription)
                }
            }
            7->{
                val tmpEntity = entity as HelpArticle
                // A HelpArticle id of 0 becomes NULL through nullif in the SQL.
                statement.bindLong(1, tmpEntity.id)
                // A null parent_id is stored as SQL NULL rather than as 0, so a query for a NULL
                // parent and a query for parent 0 find different rows.
                val _tmpParent_id: Long? = tmpEntity.parent_id
                if (_tmpParent_id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpParent_id)
                }
                statement.bindString(3, tmpEntity.title)
                statement.bindString(4, tmpEntity.heading)
                statement.bindString(5, tmpEntity.text)
            }
            8->{
                val tmpEntity = entity as LocationInfo
                statement.bindString(1, tmpEntity.location_id)
                statement.bindString(2, tmpEntity.location_name)
                statement.bindString(3, tmpEntity.shops)
                statement.bindString(4, tmpEntity.image_url)
            }
            9->{
                val tmpEntity = entity as MarketingCampaign
                    statement.bindString(1, tmpEntity.id)
                    statement.bindString(2, tmpEntity.title)
                    statement.bindString(3, tmpEntity.validity_description)
                    statement.bindString(4, tmpEntity.image_url)
                    statement.bindString(5, tmpEntity.campaign_type)
                    // start_date and expiry_date are bound as longs, so they are stored as numbers
                    // with no date formatting applied.
                    statement.bindLong(6, tmpEntity.start_date)
                    statement.bindLong(7, tmpEntity.expiry_date)
                    val _tmp: Int = if (tmpEntity.is_home_screen_banner) 1 else 0
                    statement.bindLong(8, _tmp.toLong())
                    val _tmp_1: Int = if (tmpEntity.is_reward) 1 else 0
                    statement.bindLong(9, _tmp_1.toLong())
            }
            10->{
                val tmpEntity = entity as MonthlyCommissionStats
                // id is the only non-null value in this row. Every other column from 2 to 17 may
                // be NULL.
                statement.bindString(1, tmpEntity.id)
                val _tmpLast_run: String? = tmpEntity.last_run
                if (_tmpLast_run == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpLast_run)
                }
                val _tmpBasic_commission_in_cents: Long? = tmpEntity.basic_commission_in_cents
                if (_tmpBasic_commission_in_cents == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpBasic_commission_in_cents)
                }
                val _tmpTotal_sales_in_cents: Long? = tmpEntity.total_sales_in_cents
                if (_tmpTotal_sales_in_cents == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpTotal_sales_in_cents)
                }
                val _tmpTotal_bonus_in_cents: Long? = tmpEntity.total_bonus_in_cents
                if (_tmpTotal_bonus_in_cents == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpTotal_bonus_in_cents)
                }
                // Each tier fills three columns that follow one another: commission, then
                // percentage, then sales. A tier at position k, counting gold as 0, starts at
                // index 6 + 3k. For example, bronze has k = 2, so it starts at 12 and fills 12, 13
                // and 14.
                val _tmp: TierType? = tmpEntity.gold_tier
                if (_tmp != null) {
                    val _tmpCommission_amount_in_cents: Long?
                            = _tmp.commission_amount_in_cents
                    if (_tmpCommission_amount_in_cents == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmpCommission_amount_in_cents)
                    }
                    // decimal_percentage is read as a Long and bound with bindLong, so whatever
                    // scale it carries is stored exactly as given, with no conversion here.
                    val _tmpDecimal_percentage: Long? = _tmp.decimal_percentage
                    if (_tmpDecimal_percentage == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpDecimal_percentage)
                    }
                    val _tmpSales_amount_in_cents: Long? = _tmp.sales_amount_in_cents
                    if (_tmpSales_amount_in_cents == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmpSales_amount_in_cents)
                    }
                } else {
                    // When a tier is missing, all three of its columns get NULL. That gives the
                    // same result as a tier that is present but whose three values are all null.
                    statement.bindNull(6)
                    statement.bindNull(7)
                    statement.bindNull(8)
                }
                // The silver tier follows the gold pattern, shifted up to indices 9 to 11.
                val _tmp_1: TierType? = tmpEntity.silver_tier
                if (_tmp_1 != null) {
                    val _tmpCommission_amount_in_cents_1: Long?
                            = _tmp_1.commission_amount_in_cents
                    if (_tmpCommission_amount_in_cents_1 == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmpCommission_amount_in_cents_1)
                    }
                    val _tmpDecimal_percentage_1: Long? = _tmp_1.decimal_percentage
                    if (_tmpDecimal_percentage_1 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmpDecimal_percentage_1)
                    }
                    val _tmpSales_amount_in_cents_1: Long? = _tmp_1.sales_amount_in_cents
                    if (_tmpSales_amount_in_cents_1 == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, _tmpSales_amount_in_cents_1)
                    }
                } else {
                    statement.bindNull(9)
                    statement.bindNull(10)
                    statement.bindNull(11)
                }
                // The bronze tier uses indices 12 to 14, with the same null rules as gold.
                val _tmp_2: TierType? = tmpEntity.bronze_tier
                if (_tmp_2 != null) {
                    val _tmpCommission_amount_in_cents_2: Long?
                            = _tmp_2.commission_amount_in_cents
                    if (_tmpCommission_amount_in_cents_2 == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmpCommission_amount_in_cents_2)
                    }
                    val _tmpDecimal_percentage_2: Long? = _tmp_2.decimal_percentage
                    if (_tmpDecimal_percentage_2 == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindLong(13, _tmpDecimal_percentage_2)
                    }
                    val _tmpSales_amount_in_cents_2: Long? = _tmp_2.sales_amount_in_cents
                    if (_tmpSales_amount_in_cents_2 == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindLong(14, _tmpSales_amount_in_cents_2)
                    }
                } else {
                    statement.bindNull(12)
                    statement.bindNull(13)
                    statement.bindNull(14)
                }
                // The other tier takes the last three placeholders, 15 to 17, so every one of the
                // 17 parameters is bound on every path through this branch.
                val _tmp_3: TierType? = tmpEntity.other_tier
                if (_tmp_3 != null) {
                    val _tmpCommission_amount_in_cents_3: Long?
                            = _tmp_3.commission_amount_in_cents
                    if (_tmpCommission_amount_in_cents_3 == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindLong(15, _tmpCommission_amount_in_cents_3)
                    }
                    val _tmpDecimal_percentage_3: Long? = _tmp_3.decimal_percentage
                    if (_tmpDecimal_percentage_3 == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindLong(16, _tmpDecimal_percentage_3)
                    }
                    val _tmpSales_amount_in_cents_3: Long? = _tmp_3.sales_amount_in_cents
                    if (_tmpSales_amount_in_cents_3 == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(17, _tmpSales_amount_in_cents_3)
                    }
                } else {
                    statement.bindNull(15)
                    statement.bindNull(16)
                    statement.bindNull(17)
                }
            }
            11->{
                val tmpEntity = entity as PersonalDetails
                // id is bound as it stands, and the nullif in the SQL turns 0 into NULL so the row
                // gets a new key.
                statement.bindLong(1, tmpEntity.id)
                val _tmpSymelix_id: String? = tmpEntity.symelix_id
                if (_tmpSymelix_id == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpSymelix_id)
                }
                val _tmpName: String? = tmpEntity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpName)
                }
                val _tmpSurname: String? = tmpEntity.surname
                if (_tmpSurname == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpSurname)
                }
                val _tmpEmail: String? = tmpEntity.email
                if (_tmpEmail == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpEmail)
                }
                // country_code and id_type are the only non-null text fields in this entity. Every
                // other text field from index 2 to 29 is null-checked and may be stored as NULL.
                statement.bindString(6, tmpEntity.country_code)
                val _tmpPhone: String? = tmpEntity.phone
                if (_tmpPhone == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpPhone)
                }
                val _tmpLanguage: String? = tmpEntity.language
                if (_tmpLanguage == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpLanguage)
                }
                val _tmpId_number: String? = tmpEntity.id_number
                if (_tmpId_number == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpId_number)
                }
                statement.bindString(10, tmpEntity.id_type)
                // current_points is bound as a double, while wallet_balance at index 17 is bound
                // as a long.
                statement.bindDouble(11, tmpEntity.current_points)
                val _tmpLogin_pin: String? = tmpEntity.login_pin
                if (_tmpLogin_pin == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpLogin_pin)
                }
                val _tmpFirst_contact: String? = tmpEntity.first_contact
                if (_tmpFirst_contact == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpFirst_contact)
                }
                val _tmpSecond_contact: String? = tmpEntity.second_contact
                if (_tmpSecond_contact == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmpSecond_contact)
                }
                val _tmpReset_code: String? = tmpEntity.reset_code
                if (_tmpReset_code == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpReset_code)
                }
                val _tmpWallet_id: String? = tmpEntity.wallet_id
                if (_tmpWallet_id == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpWallet_id)
                }
                // wallet_balance, app_update_int and selfie_request_count are non-null Longs, so
                // they are always bound as numbers and never as NULL.
                statement.bindLong(17, tmpEntity.wallet_balance)
                val _tmpFcm_token: String? = tmpEntity.fcm_token
                if (_tmpFcm_token == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpFcm_token)
                }
                statement.bindLong(19, tmpEntity.app_update_int)
                val _tmpReferral_code: String? = tmpEntity.referral_code
                if (_tmpReferral_code == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, _tmpReferral_code)
                }
                val _tmpReferred_by: String? = tmpEntity.referred_by
                if (_tmpReferred_by == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, _tmpReferred_by)
                }
                val _tmpReferral_link: String? = tmpEntity.referral_link
                if (_tmpReferral_link == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, _tmpReferral_link)
                }
                val _tmpPayout_method: String? = tmpEntity.payout_method
                if (_tmpPayout_method == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindString(23, _tmpPayout_method)
                }
                // is_blacklisted is a nullable Boolean, so three outcomes are kept apart: null is
                // bound as NULL, true as 1 and false as 0. A later read can then tell "unknown"
                // apart from "false".
                val _tmp: Boolean? = tmpEntity.is_blacklisted
                val _tmp_1: Int? = if (_tmp == null) {
                    null
                } else {
                    if (_tmp) 1 else 0
                }
                if (_tmp_1 == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, _tmp_1.toLong())
                }
                // is_biometric_enrolled follows the same three-way mapping as is_blacklisted, at
                // index 25.
                val _tmp_2: Boolean? = tmpEntity.is_biometric_enrolled
                val _tmp_3: Int? = if (_tmp_2 == null) {
                    null
                } else {
                    if (_tmp_2) 1 else 0
                }
                if (_tmp_3 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, _tmp_3.toLong())
                }
                val _tmpBiometric_id: String? = tmpEntity.biometric_id
                if (_tmpBiometric_id == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, _tmpBiometric_id)
                }
                statement.bindLong(27, tmpEntity.selfie_request_count)
                val _tmpRequired_kyc: String? = tmpEntity.required_kyc
                if (_tmpRequired_kyc == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, _tmpRequired_kyc)
                }
                val _tmpBanner_text: String? = tmpEntity.banner_text
                if (_tmpBanner_text == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindString(29, _tmpBanner_text)
                }
            }
            12->{
                val tmpEntity = entity as PointTransaction
                // entry_id is bound as it stands with no nullif, so an entry_id of 0 is stored as
                // 0. A second entry with the same id replaces the first.
                statement.bindLong(1, tmpEntity.entry_id)
                statement.bindString(2, tmpEntity.created_at)
                val _tmpEvent_name: String? = tmpEntity.event_name
                if (_tmpEvent_name == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpEvent_name)
                }
                // Point values and balances are bound as doubles, so fractional points are kept.
                statement.bindDouble(4, tmpEntity.point_value)
                statement.bindDouble(5, tmpEntity.point_balance)
            }
            13->{
                val tmpEntity = entity as ProjectInfo
                // project_info holds just an id and a version, both bound as longs.
                statement.bindLong(1, tmpEntity.id)
                statement.bindLong(2, tmpEntity.version)
            }
            14->{
                val tmpEntity = entity as ShopInfo
                statement.bindString(1, tmpEntity.shop_id)
                statement.bindString(2, tmpEntity.shop_name)
                statement.bindString(3, tmpEntity.shop_type)
                statement.bindString(4, tmpEntity.image_url)
                statement.bindString(5, tmpEntity.time_slots)
            }
            15->{
                val tmpEntity = entity as Store
                // store_name is the first column, and it is the only non-null text value in the
                // stores insert.
                statement.bindString(1, tmpEntity.store_name)
                val _tmpImage_name: String? = tmpEntity.image_name
                if (_tmpImage_name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpImage_name)
                }
                val _tmpImage_url: String? = tmpEntity.image_url
                if (_tmpImage_url == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpImage_url)
                }
                // The gaming and wifi flags are non-null, so each one is always stored as 1 or 0.
                val _tmp: Int = if (tmpEntity.is_gaming_store) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                val _tmp_1: Int = if (tmpEntity.is_wifi_store) 1 else 0
                statement.bindLong(5, _tmp_1.toLong())
            }
            16->{
                val tmpEntity = entity as StoreVoucher
                statement.bindString(1, tmpEntity.voucher_id)
                // value_in_cents is a whole number of cents bound with bindLong, so no rounding
                // happens here.
                statement.bindLong(2, tmpEntity.value_in_cents)
                statement.bindString(3, tmpEntity.store_name)
                val _tmpStore_image_name: String? = tmpEntity.store_image_name
                if (_tmpStore_image_name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpStore_image_name)
                }
                val _tmpStore_image_url: String? = tmpEntity.store_image_url
                if (_tmpStore_image_url == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpStore_image_url)
                }
                // Each of the three voucher flags is bound as 1 or 0 at indices 6, 7 and 8.
                val _tmp: Int = if (tmpEntity.is_stamp_voucher) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (tmpEntity.is_gaming_voucher) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (tmpEntity.is_wifi_voucher) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
            }
            else->{
                // The else branch handles every entityType outside 0 to 16, so an adapter built
                // with any such code must be given a Transaction. The SQL for the same codes
                // targets the transactions table.
                val tmpEntity = entity as Transaction
                statement.bindLong(1, tmpEntity.entry_id)
                statement.bindString(2, tmpEntity.reference)
                statement.bindString(3, tmpEntity.type)
                // amount, balance_after and balance_before are all bound as longs, and the code
                // does not check that they agree with one another.
                statement.bindLong(4, tmpEntity.amount)
                statement.bindLong(5, tmpEntity.balance_after)
                statement.bindLong(6, tmpEntity.balance_before)
                // created_at is bound as text, so any date format that was applied earlier is
                // stored unchanged.
                statement.bindString(7, tmpEntity.created_at)
                statement.bindString(8, tmpEntity.receipt)
            }
        }

    }
}
