/*
 * Dispatches one Function1 on a fixed integer id to one of thirty bodies. Ids 0 to 4 rebuild style
 * objects from positional lists, ids 5 to 9 handle navigation and pager arguments, and ids 10 to
 * 28 plus the else branch each run one SQL statement against an x8.a argument. The id is set once
 * in the constructor, so an instance always runs the same body. Each caller must pass exactly the
 * argument shape its body casts to, or a ClassCastException or NullPointerException follows. Every
 * database body gets a statement from the argument and closes it in a finally block; read bodies
 * map rows into entities, and delete and update bodies return Unit.
 */
package app.db.query

import androidx.lifecycle.e1_2
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.local.entities.TierType
import java.util.ArrayList
import java.util.LinkedHashMap
import app.ui.state.b1_2
import u3.o0_2
import u3.s0_2
import app.db.query.a0_2
import app.db.query.b0_2
import app.db.query.c0_2
import app.db.query.i_2
import app.db.query.r_2
import app.db.query.t_2

/**
 * Function object whose [id] selects the body to run: restoring saved style and pager state
 * from lists, navigation callbacks, and statements run on an [x8.a] database connection.
 */
class RoomQueryRunner(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * The when picks the body by id. Any id outside 0 to 28, including a negative one, falls into
     * the else branch and runs the monthly commission query. A new body therefore needs its own
     * branch above else, or its id will quietly return commission stats instead of failing.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Expects a list of at least nine entries in a fixed order. Entries 0, 1, 2, 6 and 7
            // are required, and a null in any of them makes its !! throw NullPointerException.
            // Entries 3, 4, 5 and 8 may be null or false to mean absent, and they reach r_2 as
            // null.
            0 -> {
                val params = arg as List<*>
                val textAlign = (params[0] as k5.k_2?)!!.a
                val textDirection = (params[1] as k5.m_2?)!!.a
                val lineHeightValue = params[2]
                // A non-null entry is passed to a0_2.q.b and the .a of the resulting m5.o_2 is
                // kept. Id 1 uses the same a0_2.q.b for font size and letter spacing, so a change
                // to it affects all three values.
                val lineHeight = (if (lineHeightValue != null) a0_2.q.b.invoke(lineHeightValue) as m5.o_2 else null)!!.a
                val textIndentValue = params[3]
                // false is treated exactly like null here. An entry stored as false comes back as
                // an absent indent and never reaches the a0_2.l.c conversion.
                val textIndent = if (textIndentValue == false || textIndentValue == null) null
                else (a0_2.l.c as Function1<Any?, Any?>).invoke(textIndentValue) as k5.q_2
                val platformStyleValue = params[4]
                val platformStyle = if (platformStyleValue == false || platformStyleValue == null) null
                else (b0_2.a_2.c as Function1<Any?, Any?>).invoke(platformStyleValue) as t_2
                val lineHeightStyleValue = params[5]
                val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) null
                else (a0_2.u.c as Function1<Any?, Any?>).invoke(lineHeightStyleValue) as k5.i_2
                val lineBreakValue = params[6]
                // Unlike the other optional entries, the line-break entry is !!-checked after
                // conversion. A false or null here throws NullPointerException instead of yielding
                // an absent value.
                val lineBreak = (if (lineBreakValue == false || lineBreakValue == null) null
                else (b0_2.b.c as Function1<Any?, Any?>).invoke(lineBreakValue) as k5.e_2)!!.a
                val hyphens = (params[7] as k5.d_2?)!!.a
                val textMotionValue = params[8]
                val textMotion = if (textMotionValue == false || textMotionValue == null) null
                else (b0_2.c.c as Function1<Any?, Any?>).invoke(textMotionValue) as k5.s_2
                // The arguments must follow r_2's parameter order exactly, because this call is
                // the only place that pairs list positions with constructor positions.
                r_2(textAlign, textDirection, lineHeight, textIndent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion)
            }
            // Expects at least fourteen entries. Colour, font size, letter spacing and background
            // are required, so a null in any of them throws at its !!. The remaining entries are
            // optional.
            1 -> {
                val params = arg as List<*>
                val colorValue = params[0]
                // false stands for the unset colour
                val color = (if (colorValue != null) {
                    // An Int entry goes through o0_2.c before being wrapped in u3.t_2, while false
                    // wraps u3.t_2.k directly. Any other non-null type fails the Int cast with
                    // ClassCastException.
                    if (colorValue == false) u3.t_2(u3.t_2.k) else u3.t_2(o0_2.c(colorValue as Int))
                } else null)!!.a
                val fontSizeValue = params[1]
                val fontSize = (if (fontSizeValue != null) a0_2.q.b.invoke(fontSizeValue) as m5.o_2 else null)!!.a
                val fontWeightValue = params[2]
                val fontWeight = if (fontWeightValue == false || fontWeightValue == null) null
                else (a0_2.m.c as Function1<Any?, Any?>).invoke(fontWeightValue) as c5.z_2
                // Font style and font synthesis are cast as they stand, with no false check. A
                // false stored in either slot therefore fails the cast instead of meaning absent.
                val fontStyle = params[3] as c5.v_2?
                val fontSynthesis = params[4] as c5.w_2?
                // params[5] is not read; null is passed in its place
                val fontFeatureSettings = params[6] as String?
                val letterSpacingValue = params[7]
                val letterSpacing = (if (letterSpacingValue != null) a0_2.q.b.invoke(letterSpacingValue) as m5.o_2 else null)!!.a
                val baselineShiftValue = params[8]
                val baselineShift = if (baselineShiftValue == false || baselineShiftValue == null) null
                else (a0_2.n.c as Function1<Any?, Any?>).invoke(baselineShiftValue) as k5.a
                val geometricTransformValue = params[9]
                val geometricTransform = if (geometricTransformValue == false || geometricTransformValue == null) null
                else (a0_2.k.c as Function1<Any?, Any?>).invoke(geometricTransformValue) as k5.p_2
                val localeListValue = params[10]
                val localeList = if (localeListValue == false || localeListValue == null) null
                else (a0_2.s.c as Function1<Any?, Any?>).invoke(localeListValue) as g5.c_2
                val backgroundValue = params[11]
                val background = (if (backgroundValue != null) {
                    // Background decoding mirrors the colour entry exactly: false gives u3.t_2.k,
                    // an Int goes through o0_2.c, and null throws at the !!.
                    if (backgroundValue == false) u3.t_2(u3.t_2.k) else u3.t_2(o0_2.c(backgroundValue as Int))
                } else null)!!.a
                val textDecorationValue = params[12]
                val textDecoration = if (textDecorationValue == false || textDecorationValue == null) null
                else (a0_2.j.c as Function1<Any?, Any?>).invoke(textDecorationValue) as k5.l_2
                val shadowValue = params[13]
                val shadow = if (shadowValue == false || shadowValue == null) null
                else (a0_2.o.c as Function1<Any?, Any?>).invoke(shadowValue) as s0_2
                // The decoded values are passed in the constructor's order, with a literal null in
                // the sixth slot. The trailing constant is passed unchanged on every call.
                c0_2(
                    color,
                    fontSize,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    null,
                    fontFeatureSettings,
                    letterSpacing,
                    baselineShift,
                    geometricTransform,
                    localeList,
                    background,
                    textDecoration,
                    shadow,
                    49184
                )
            }
            // Only the first entry, which must be a non-null Boolean, is passed to t_2. A null
            // there throws NullPointerException, and so does a null second entry.
            2 -> {
                val params = arg as List<*>
                val includeFontPadding = (params[0] as Boolean?)!!
                (params[1] as i_2?)!!
                t_2(includeFontPadding)
            }
            // The argument here is a bare Int, not a list as in ids 0 to 2 and 4. It is wrapped
            // directly in k5.e_2.
            3 -> {
                val value = arg as Int
                k5.e_2(value)
            }
            // Expects two entries: a k5.r_2, whose .a becomes the first k5.s_2 argument, and a
            // non-null Boolean. A null in either entry throws NullPointerException.
            4 -> {
                val params = arg as List<*>
                val linearity = (params[0] as k5.r_2?)!!.a
                val subpixel = (params[1] as Boolean?)!!
                k5.s_2(linearity, subpixel)
            }
            5 -> {
                // Casts the argument to s7.c_2, passes it to e1_2.c, and hands that result to
                // y7.a. Any other argument type throws ClassCastException.
                val handle = e1_2.c(arg as s7.c_2)
                y7.a(handle)
            }
            6 -> {
                (arg as x7.i_2).f
            }
            // Returns the first non-null l1.c1_2 produced for the scope, or null when no item
            // yields one.
            7 -> {
                val scope = arg as l1.o_2
                // The destination is read through scope.c() and must be a y7.h_2. Any other type
                // throws ClassCastException before the search begins.
                val destination = (scope.c() as x7.i_2).b as y7.h_2
                var answer: l1.c1_2? = null
                // first non-null transition found walking up the destination hierarchy
                for (item in x7.t_2.b(destination)) {
                    val callback = if (item !is y7.h_2 && item is y7.f_2) item.I else null
                    // The callback receives the whole scope, not the item, and its result is cast
                    // to l1.c1_2?. A callback that returns another type throws ClassCastException.
                    val candidate = if (callback != null) (callback as Function1<Any?, Any?>).invoke(scope) as l1.c1_2? else null
                    if (candidate != null) {
                        answer = candidate
                        // Stopping at the first hit means an earlier item in the sequence from
                        // x7.t_2.b overrides later ones. For example, if the second and fourth
                        // items both return a value, only the second one's is used.
                        break
                    }
                }
                answer
            }
            8 -> {
                // Entry 0 must be an Int and entry 1 a Float; a null or mistyped entry throws
                // before z1.b_2 is built. The whole list is also passed to okhttp3.a together with
                // 3.
                val params = arg as List<*>
                val currentPage = params[0] as Int
                val pageOffset = params[1] as Float
                z1.b_2(currentPage, pageOffset, okhttp3.a(3, params))
            }
            9 -> {
                // Only checks that the argument is a b1_2, throwing ClassCastException otherwise,
                // and then returns Unit.
                arg as b1_2
                Unit
            }
            // Reads at most one bank_details row, and with an empty table the result stays null.
            // LIMIT 1 has no ORDER BY, so when there are several rows SQL does not define which
            // one is returned.
            10 -> {
                val connection = arg as x8.a
                val sql = "SELECT * FROM bank_details LIMIT 1"
                val _stmt = connection.B0(sql)
                var _result: BankDetails? = null
                try {
                    // Each index is obtained once from its column name before any row is read,
                    // then reused for every read. These lookups sit inside try, so one that throws
                    // still reaches the close in finally. A column renamed in the schema must be
                    // renamed in these strings too.
                    val _cursorIndexOfId = lc.l_2.r(_stmt, "id")
                    val _cursorIndexOfBankName = lc.l_2.r(_stmt, "bank_name")
                    val _cursorIndexOfAccountHolder = lc.l_2.r(_stmt, "account_holder")
                    val _cursorIndexOfAccountNumber = lc.l_2.r(_stmt, "account_number")
                    // The row is mapped only when v0 returns true; otherwise _result keeps its
                    // null starting value.
                    if (_stmt.v0()) {
                        val _tmpId: String
                        _tmpId = _stmt.Z(_cursorIndexOfId)
                        val _tmpBankName: String
                        _tmpBankName = _stmt.Z(_cursorIndexOfBankName)
                        val _tmpAccountHolder: String
                        _tmpAccountHolder = _stmt.Z(_cursorIndexOfAccountHolder)
                        val _tmpAccountNumber: String
                        _tmpAccountNumber = _stmt.Z(_cursorIndexOfAccountNumber)
                        _result = BankDetails(
                            _tmpId,
                            _tmpBankName,
                            _tmpAccountHolder,
                            _tmpAccountNumber
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when a read or the entity
                    // constructor throws. The exception still propagates to the caller.
                    _stmt.close()
                }
                _result
            }
            // Removes every billers row. v0 is called once and its result ignored, and Unit is
            // returned whether or not any row existed.
            11 -> {
                val connection = arg as x8.a
                val sql = "DELETE FROM billers"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Returns every billers row in whatever order the database yields, since the query has
            // no ORDER BY. An empty table gives an empty list, never null.
            12 -> {
                val connection = arg as x8.a
                val sql = "SELECT * FROM billers"
                val _stmt = connection.B0(sql)
                val _result: ArrayList<BillerInfo>
                try {
                    val _cursorIndexOfBillerId = lc.l_2.r(_stmt, "biller_id")
                    val _cursorIndexOfBillerType = lc.l_2.r(_stmt, "biller_type")
                    val _cursorIndexOfDisplayName = lc.l_2.r(_stmt, "display_name")
                    val _cursorIndexOfImageName = lc.l_2.r(_stmt, "image_name")
                    _result = ArrayList<BillerInfo>()
                    // Each true result from v0 adds one BillerInfo, and the loop ends at the first
                    // false.
                    while (_stmt.v0()) {
                        val _item: BillerInfo
                        val _tmpBillerId: String
                        _tmpBillerId = _stmt.Z(_cursorIndexOfBillerId)
                        val _tmpBillerType: String
                        _tmpBillerType = _stmt.Z(_cursorIndexOfBillerType)
                        val _tmpDisplayName: String
                        _tmpDisplayName = _stmt.Z(_cursorIndexOfDisplayName)
                        val _tmpImageName: String
                        _tmpImageName = _stmt.Z(_cursorIndexOfImageName)
                        _item = BillerInfo(
                            _tmpBillerId,
                            _tmpBillerType,
                            _tmpDisplayName,
                            _tmpImageName
                        )
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            // Marks one card as primary. The subquery picks a single card_id, preferring one whose
            // is_primary is already 1. With cards A=0 and B=1, B is picked and rewritten to 1, so
            // nothing changes. With A=0 and C=0, one of them is promoted, and SQL does not define
            // which. An empty table updates nothing.
            13 -> {
                val connection = arg as x8.a
                val sql = "UPDATE cards SET is_primary = 1  WHERE card_id IN (SELECT card_id FROM cards ORDER BY is_primary DESC LIMIT 1)"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Returns the first card with is_primary = 1, or null when no card is flagged. If
            // several are flagged, LIMIT 1 with no ORDER BY leaves the choice to the database.
            14 -> {
                val connection = arg as x8.a
                val sql = "SELECT * FROM cards WHERE is_primary = 1 LIMIT 1"
                val _stmt = connection.B0(sql)
                var _result: CardData? = null
                try {
                    val _cursorIndexOfCardId = lc.l_2.r(_stmt, "card_id")
                    val _cursorIndexOfMaskedCardNumber = lc.l_2.r(_stmt, "masked_card_number")
                    val _cursorIndexOfCardType = lc.l_2.r(_stmt, "card_type")
                    val _cursorIndexOfExpiryDate = lc.l_2.r(_stmt, "expiry_date")
                    val _cursorIndexOfIsPrimary = lc.l_2.r(_stmt, "is_primary")
                    val _cursorIndexOfIsSaved = lc.l_2.r(_stmt, "is_saved")
                    // Only the first row is mapped; any further flagged rows are never read.
                    if (_stmt.v0()) {
                        val _tmpCardId: String
                        _tmpCardId = _stmt.Z(_cursorIndexOfCardId)
                        val _tmpMaskedCardNumber: String
                        _tmpMaskedCardNumber = _stmt.Z(_cursorIndexOfMaskedCardNumber)
                        val _tmpCardType: String
                        _tmpCardType = _stmt.Z(_cursorIndexOfCardType)
                        val _tmpExpiryDate: String
                        _tmpExpiryDate = _stmt.Z(_cursorIndexOfExpiryDate)
                        val _tmpIsPrimary: Boolean
                        val _tmp: Int
                        // Flags are stored as integers, and any non-zero value reads as true. The
                        // long is narrowed to Int first, so 2 reads as true but 4294967296 narrows
                        // to 0 and reads as false.
                        _tmp = _stmt.getLong(_cursorIndexOfIsPrimary).toInt()
                        _tmpIsPrimary = _tmp != 0
                        val _tmpIsSaved: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfIsSaved).toInt()
                        _tmpIsSaved = _tmp_1 != 0
                        _result = CardData(
                            _tmpCardId,
                            _tmpMaskedCardNumber,
                            _tmpCardType,
                            _tmpExpiryDate,
                            _tmpIsPrimary,
                            _tmpIsSaved
                        )
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            // Lists saved cards only, primary first. With is_primary values 1, 0 and 0, the
            // flagged card leads and the other two follow in an order SQL leaves open.
            15 -> {
                val connection = arg as x8.a
                val sql = "SELECT * FROM cards WHERE is_saved = 1 ORDER BY is_primary DESC"
                val _stmt = connection.B0(sql)
                val _result: ArrayList<CardData>
                try {
                    val _cursorIndexOfCardId = lc.l_2.r(_stmt, "card_id")
                    val _cursorIndexOfMaskedCardNumber = lc.l_2.r(_stmt, "masked_card_number")
                    val _cursorIndexOfCardType = lc.l_2.r(_stmt, "card_type")
                    val _cursorIndexOfExpiryDate = lc.l_2.r(_stmt, "expiry_date")
                    val _cursorIndexOfIsPrimary = lc.l_2.r(_stmt, "is_primary")
                    val _cursorIndexOfIsSaved = lc.l_2.r(_stmt, "is_saved")
                    _result = ArrayList<CardData>()
                    while (_stmt.v0()) {
                        val _item: CardData
                        val _tmpCardId: String
                        _tmpCardId = _stmt.Z(_cursorIndexOfCardId)
                        val _tmpMaskedCardNumber: String
                        _tmpMaskedCardNumber = _stmt.Z(_cursorIndexOfMaskedCardNumber)
                        val _tmpCardType: String
                        _tmpCardType = _stmt.Z(_cursorIndexOfCardType)
                        val _tmpExpiryDate: String
                        _tmpExpiryDate = _stmt.Z(_cursorIndexOfExpiryDate)
                        val _tmpIsPrimary: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfIsPrimary).toInt()
                        _tmpIsPrimary = _tmp != 0
                        val _tmpIsSaved: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfIsSaved).toInt()
                        _tmpIsSaved = _tmp_1 != 0
                        _item = CardData(
                            _tmpCardId,
                            _tmpMaskedCardNumber,
                            _tmpCardType,
                            _tmpExpiryDate,
                            _tmpIsPrimary,
                            _tmpIsSaved
                        )
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            16 -> {
                val connection = arg as x8.a
                // Deletes only cards whose is_saved is exactly 0. A row whose is_saved is NULL
                // does not satisfy = 0 in SQL and is kept, as is any non-zero row.
                val sql = "DELETE FROM cards WHERE is_saved = 0 "
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Clears every card, saved or not, unlike id 16, which keeps saved ones.
            17 -> {
                val connection = arg as x8.a
                val sql = "DELETE FROM cards"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Removes every collection_points row and returns Unit.
            18 -> {
                val connection = arg as x8.a
                val sql = "DELETE FROM collection_points"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Builds a map from each configuration key to its value. The LinkedHashMap keeps keys
            // in the order the rows arrive.
            19 -> {
                val connection = arg as x8.a
                val sql = "SELECT key, value FROM configurations"
                val _stmt = connection.B0(sql)
                val _result: LinkedHashMap<String, String>
                try {
                    val _cursorIndexOfKey = lc.l_2.r(_stmt, "key")
                    val _cursorIndexOfValue = lc.l_2.r(_stmt, "value")
                    _result = LinkedHashMap<String, String>()
                    while (_stmt.v0()) {
                        val _mapKey: String
                        _mapKey = _stmt.Z(_cursorIndexOfKey)
                        // A NULL value aborts the whole read with IllegalStateException instead of
                        // skipping the row, and the finally block still closes the statement.
                        if (_stmt.isNull(_cursorIndexOfValue)) {
                            throw IllegalStateException("The column(s) of the map value object of type 'String' are NULL but the map's value type argument expect it to be NON-NULL")
                        }
                        val _mapValue: String
                        _mapValue = _stmt.Z(_cursorIndexOfValue)
                        // When a key appears twice, the first row's value is kept and later ones
                        // are dropped. For rows (a, 1) then (a, 2), the map holds a to 1.
                        if (!_result.containsKey(_mapKey)) {
                            _result[_mapKey] = _mapValue
                        }
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            // Looks up the value stored under the fixed key feature_flags. A missing row and a
            // NULL value both give null, so the caller cannot tell them apart.
            20 -> {
                val connection = arg as x8.a
                val sql = "SELECT value FROM configurations WHERE key = ?"
                val _stmt = connection.B0(sql)
                val _tmpKey = "feature_flags"
                try {
                    // The key is bound at index 1, the first placeholder. The value is read from
                    // column 0 because the query selects only that one column.
                    _stmt.F(1, _tmpKey)
                    val _result: String?
                    val _hasRow = _stmt.v0()
                    // Only the first matching row is read; any further rows with the same key are
                    // ignored.
                    if (_hasRow) {
                        val _value: String?
                        val _isNull = _stmt.isNull(0)
                        if (_isNull) {
                            _value = null
                        } else {
                            _value = _stmt.Z(0)
                        }
                        _result = _value
                    } else _result = null
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes every delivery_address row, including those that id 22 would filter out.
            21 -> {
                val connection = arg as x8.a
                val sql = "DELETE FROM delivery_address"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Delegates to loadDeliveryAddresses with the argument unchanged; the helper performs
            // the x8.a cast itself.
            22 -> loadDeliveryAddresses(arg)
            23 -> {
                val connection = arg as x8.a
                // Removes every help_articles row, roots and children alike.
                val sql = "DELETE FROM help_articles"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Returns one article with no parent, or null when there is none. The query has no
            // LIMIT or ORDER BY, so with several roots only the first row returned is mapped and
            // the rest are never read.
            24 -> {
                val connection = arg as x8.a
                val sql = "SELECT * FROM help_articles WHERE parent_id IS NULL"
                val _stmt = connection.B0(sql)
                var _result: HelpArticle? = null
                try {
                    val _cursorIndexOfId = lc.l_2.r(_stmt, "id")
                    val _cursorIndexOfParentId = lc.l_2.r(_stmt, "parent_id")
                    val _cursorIndexOfTitle = lc.l_2.r(_stmt, "title")
                    val _cursorIndexOfHeading = lc.l_2.r(_stmt, "heading")
                    val _cursorIndexOfText = lc.l_2.r(_stmt, "text")
                    if (_stmt.v0()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpParentId: Long?
                        _tmpParentId = if (_stmt.isNull(_cursorIndexOfParentId)) null
                        else _stmt.getLong(_cursorIndexOfParentId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.Z(_cursorIndexOfTitle)
                        val _tmpHeading: String
                        _tmpHeading = _stmt.Z(_cursorIndexOfHeading)
                        val _tmpText: String
                        _tmpText = _stmt.Z(_cursorIndexOfText)
                        _result = HelpArticle(
                            _tmpId,
                            _tmpParentId,
                            _tmpTitle,
                            _tmpHeading,
                            _tmpText
                        )
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
            25 -> {
                // Removes every locations row and returns Unit.
                val connection = arg as x8.a
                val sql = "DELETE FROM locations"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            // Delegates to loadLocations with the argument unchanged.
            26 -> loadLocations(arg)
            // Delegates to loadHomeScreenBanners, which returns only campaigns flagged as home
            // screen banners.
            27 -> loadHomeScreenBanners(arg)
            28 -> {
                // Removes every monthly_commission_stats row. The else branch below reads the same
                // table.
                val connection = arg as x8.a
                val sql = "DELETE FROM monthly_commission_stats"
                val _stmt = connection.B0(sql)
                try {
                    _stmt.v0()
                    Unit
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Reads every commission stats row, grouping four tiers of three columns each into
                // optional TierType values alongside last_run and the three totals.
                val connection = arg as x8.a
                val sql = "SELECT * FROM monthly_commission_stats"
                val _stmt = connection.B0(sql)
                val _result: ArrayList<MonthlyCommissionStats>
                try {
                    val _cursorIndexOfId = lc.l_2.r(_stmt, "id")
                    val _cursorIndexOfLastRun = lc.l_2.r(_stmt, "last_run")
                    val _cursorIndexOfBasicCommission = lc.l_2.r(_stmt, "basic_commission_in_cents")
                    val _cursorIndexOfTotalSalesAmount = lc.l_2.r(_stmt, "total_sales_in_cents")
                    val _cursorIndexOfTotalBonusAmount = lc.l_2.r(_stmt, "total_bonus_in_cents")
                    val _cursorIndexOfGoldCommissionAmount = lc.l_2.r(_stmt, "gold_commission_amount_in_cents")
                    val _cursorIndexOfGoldDecimalPercentage = lc.l_2.r(_stmt, "gold_decimal_percentage")
                    val _cursorIndexOfGoldSalesAmount = lc.l_2.r(_stmt, "gold_sales_amount_in_cents")
                    val _cursorIndexOfSilverCommissionAmount = lc.l_2.r(_stmt, "silver_commission_amount_in_cents")
                    val _cursorIndexOfSilverDecimalPercentage = lc.l_2.r(_stmt, "silver_decimal_percentage")
                    val _cursorIndexOfSilverSalesAmount = lc.l_2.r(_stmt, "silver_sales_amount_in_cents")
                    val _cursorIndexOfBronzeCommissionAmount = lc.l_2.r(_stmt, "bronze_commission_amount_in_cents")
                    val _cursorIndexOfBronzeDecimalPercentage = lc.l_2.r(_stmt, "bronze_decimal_percentage")
                    val _cursorIndexOfBronzeSalesAmount = lc.l_2.r(_stmt, "bronze_sales_amount_in_cents")
                    val _cursorIndexOfOtherCommissionAmount = lc.l_2.r(_stmt, "other_commission_amount_in_cents")
                    val _cursorIndexOfOtherDecimalPercentage = lc.l_2.r(_stmt, "other_decimal_percentage")
                    val _cursorIndexOfOtherSalesAmount = lc.l_2.r(_stmt, "other_sales_amount_in_cents")
                    _result = ArrayList<MonthlyCommissionStats>()
                    while (_stmt.v0()) {
                        val _item: MonthlyCommissionStats
                        val _tmpId: String
                        _tmpId = _stmt.Z(_cursorIndexOfId)
                        val _tmpLastRun: String?
                        _tmpLastRun = if (_stmt.isNull(_cursorIndexOfLastRun)) null
                        else _stmt.Z(_cursorIndexOfLastRun)
                        val _tmpBasicCommission: Long?
                        _tmpBasicCommission = if (_stmt.isNull(_cursorIndexOfBasicCommission)) null
                        else _stmt.getLong(_cursorIndexOfBasicCommission)
                        val _tmpTotalSalesAmount: Long?
                        _tmpTotalSalesAmount = if (_stmt.isNull(_cursorIndexOfTotalSalesAmount)) null
                        else _stmt.getLong(_cursorIndexOfTotalSalesAmount)
                        val _tmpTotalBonusAmount: Long?
                        _tmpTotalBonusAmount = if (_stmt.isNull(_cursorIndexOfTotalBonusAmount)) null
                        else _stmt.getLong(_cursorIndexOfTotalBonusAmount)
                        val _tmpGold: TierType?
                        if (_stmt.isNull(_cursorIndexOfGoldCommissionAmount) && _stmt.isNull(_cursorIndexOfGoldDecimalPercentage) && _stmt.isNull(_cursorIndexOfGoldSalesAmount)) {
                            _tmpGold = null
                        } else {
                            val _tmpCommissionAmount: Long?
                            _tmpCommissionAmount = if (_stmt.isNull(_cursorIndexOfGoldCommissionAmount)) null
                            else _stmt.getLong(_cursorIndexOfGoldCommissionAmount)
                            val _tmpDecimalPercentage: Long?
                            _tmpDecimalPercentage = if (_stmt.isNull(_cursorIndexOfGoldDecimalPercentage)) null
                            else _stmt.getLong(_cursorIndexOfGoldDecimalPercentage)
                            val _tmpSalesAmount: Long?
                            _tmpSalesAmount = if (_stmt.isNull(_cursorIndexOfGoldSalesAmount)) null
                            else _stmt.getLong(_cursorIndexOfGoldSalesAmount)
                            _tmpGold = TierType(
                                _tmpCommissionAmount,
                                _tmpDecimalPercentage,
                                _tmpSalesAmount
                            )
                        }
                        val _tmpSilver: TierType?
                        if (_stmt.isNull(_cursorIndexOfSilverCommissionAmount) && _stmt.isNull(_cursorIndexOfSilverDecimalPercentage) && _stmt.isNull(_cursorIndexOfSilverSalesAmount)) {
                            _tmpSilver = null
                        } else {
                            val _tmpCommissionAmount_1: Long?
                            _tmpCommissionAmount_1 = if (_stmt.isNull(_cursorIndexOfSilverCommissionAmount)) null
                            else _stmt.getLong(_cursorIndexOfSilverCommissionAmount)
                            val _tmpDecimalPercentage_1: Long?
                            _tmpDecimalPercentage_1 = if (_stmt.isNull(_cursorIndexOfSilverDecimalPercentage)) null
                            else _stmt.getLong(_cursorIndexOfSilverDecimalPercentage)
                            val _tmpSalesAmount_1: Long?
                            _tmpSalesAmount_1 = if (_stmt.isNull(_cursorIndexOfSilverSalesAmount)) null
                            else _stmt.getLong(_cursorIndexOfSilverSalesAmount)
                            _tmpSilver = TierType(
                                _tmpCommissionAmount_1,
                                _tmpDecimalPercentage_1,
                                _tmpSalesAmount_1
                            )
                        }
                        val _tmpBronze: TierType?
                        if (_stmt.isNull(_cursorIndexOfBronzeCommissionAmount) && _stmt.isNull(_cursorIndexOfBronzeDecimalPercentage) && _stmt.isNull(_cursorIndexOfBronzeSalesAmount)) {
                            _tmpBronze = null
                        } else {
                            val _tmpCommissionAmount_2: Long?
                            _tmpCommissionAmount_2 = if (_stmt.isNull(_cursorIndexOfBronzeCommissionAmount)) null
                            else _stmt.getLong(_cursorIndexOfBronzeCommissionAmount)
                            val _tmpDecimalPercentage_2: Long?
                            _tmpDecimalPercentage_2 = if (_stmt.isNull(_cursorIndexOfBronzeDecimalPercentage)) null
                            else _stmt.getLong(_cursorIndexOfBronzeDecimalPercentage)
                            val _tmpSalesAmount_2: Long?
                            _tmpSalesAmount_2 = if (_stmt.isNull(_cursorIndexOfBronzeSalesAmount)) null
                            else _stmt.getLong(_cursorIndexOfBronzeSalesAmount)
                            _tmpBronze = TierType(
                                _tmpCommissionAmount_2,
                                _tmpDecimalPercentage_2,
                                _tmpSalesAmount_2
                            )
                        }
                        val _tmpOthers: TierType?
                        if (_stmt.isNull(_cursorIndexOfOtherCommissionAmount) && _stmt.isNull(_cursorIndexOfOtherDecimalPercentage) && _stmt.isNull(_cursorIndexOfOtherSalesAmount)) {
                            _tmpOthers = null
                        } else {
                            val _tmpCommissionAmount_3: Long?
                            _tmpCommissionAmount_3 = if (_stmt.isNull(_cursorIndexOfOtherCommissionAmount)) null
                            else _stmt.getLong(_cursorIndexOfOtherCommissionAmount)
                            val _tmpDecimalPercentage_3: Long?
                            _tmpDecimalPercentage_3 = if (_stmt.isNull(_cursorIndexOfOtherDecimalPercentage)) null
                            else _stmt.getLong(_cursorIndexOfOtherDecimalPercentage)
                            val _tmpSalesAmount_3: Long?
                            _tmpSalesAmount_3 = if (_stmt.isNull(_cursorIndexOfOtherSalesAmount)) null
                            else _stmt.getLong(_cursorIndexOfOtherSalesAmount)
                            _tmpOthers = TierType(
                                _tmpCommissionAmount_3,
                                _tmpDecimalPercentage_3,
                                _tmpSalesAmount_3
                            )
                        }
                        // The constructor order differs from the order the columns were read: the
                        // four tiers come before last_run and the totals. Keep the arguments in
                        // this order rather than matching it to the reads.
                        _item = MonthlyCommissionStats(
                            _tmpId,
                            _tmpGold,
                            _tmpSilver,
                            _tmpBronze,
                            _tmpOthers,
                            _tmpLastRun,
                            _tmpBasicCommission,
                            _tmpTotalSalesAmount,
                            _tmpTotalBonusAmount
                        )
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                _result
            }
        }
    }

    // List-returning queries used by invoke

    private fun loadDeliveryAddresses(arg: Any?): Any {
        // Keeps only addresses with a non-NULL street, no operator, and coordinates that are
        // absent or unequal, newest id first. Latitude 0 with longitude 0 is dropped. Latitude set
        // with longitude NULL makes != yield NULL in SQL, so that row is dropped too. Latitude
        // NULL keeps the row whatever its longitude.
        val connection = arg as x8.a
        val sql = "SELECT * FROM delivery_address WHERE street_number_name != '' AND (latitude IS NULL OR latitude != longitude) AND operator_id is NULL ORDER BY id DESC"
        val _stmt = connection.B0(sql)
        val _result: ArrayList<DeliveryAddress>
        try {
            val _cursorIndexOfId = lc.l_2.r(_stmt, "id")
            val _cursorIndexOfContactNumber = lc.l_2.r(_stmt, "contact_number")
            val _cursorIndexOfStreetNumberAndName = lc.l_2.r(_stmt, "street_number_name")
            val _cursorIndexOfSuburbOrTown = lc.l_2.r(_stmt, "suburb_name")
            val _cursorIndexOfLatitude = lc.l_2.r(_stmt, "latitude")
            val _cursorIndexOfLongitude = lc.l_2.r(_stmt, "longitude")
            val _cursorIndexOfIsGeoAddress = lc.l_2.r(_stmt, "is_geo_address")
            val _cursorIndexOfLocationId = lc.l_2.r(_stmt, "location_id")
            val _cursorIndexOfCollectionPointId = lc.l_2.r(_stmt, "collection_point_id")
            val _cursorIndexOfOperatorId = lc.l_2.r(_stmt, "operator_id")
            val _cursorIndexOfDescription = lc.l_2.r(_stmt, "description")
            _result = ArrayList<DeliveryAddress>()
            while (_stmt.v0()) {
                val _item: DeliveryAddress
                val _tmpId: Int
                // id is read as a long and narrowed to Int, so a value above Int.MAX_VALUE wraps;
                // 2147483648 becomes -2147483648.
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpContactNumber: String
                _tmpContactNumber = _stmt.Z(_cursorIndexOfContactNumber)
                val _tmpStreetNumberAndName: String
                _tmpStreetNumberAndName = _stmt.Z(_cursorIndexOfStreetNumberAndName)
                val _tmpSuburbOrTown: String
                _tmpSuburbOrTown = _stmt.Z(_cursorIndexOfSuburbOrTown)
                val _tmpLatitude: Double?
                _tmpLatitude = if (_stmt.isNull(_cursorIndexOfLatitude)) null
                else _stmt.getDouble(_cursorIndexOfLatitude)
                val _tmpLongitude: Double?
                _tmpLongitude = if (_stmt.isNull(_cursorIndexOfLongitude)) null
                else _stmt.getDouble(_cursorIndexOfLongitude)
                val _tmpIsGeoAddress: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_cursorIndexOfIsGeoAddress).toInt()
                _tmpIsGeoAddress = _tmp != 0
                val _tmpLocationId: String?
                _tmpLocationId = if (_stmt.isNull(_cursorIndexOfLocationId)) null
                else _stmt.Z(_cursorIndexOfLocationId)
                val _tmpCollectionPointId: String?
                _tmpCollectionPointId = if (_stmt.isNull(_cursorIndexOfCollectionPointId)) null
                else _stmt.Z(_cursorIndexOfCollectionPointId)
                val _tmpOperatorId: String?
                _tmpOperatorId = if (_stmt.isNull(_cursorIndexOfOperatorId)) null
                else _stmt.Z(_cursorIndexOfOperatorId)
                val _tmpDescription: String?
                _tmpDescription = if (_stmt.isNull(_cursorIndexOfDescription)) null
                else _stmt.Z(_cursorIndexOfDescription)
                _item = DeliveryAddress(
                    _tmpId,
                    _tmpContactNumber,
                    _tmpStreetNumberAndName,
                    _tmpSuburbOrTown,
                    _tmpLatitude,
                    _tmpLongitude,
                    _tmpIsGeoAddress,
                    _tmpLocationId,
                    _tmpCollectionPointId,
                    _tmpOperatorId,
                    _tmpDescription
                )
                _result.add(_item)
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    /**
     * Returns every locations row, unfiltered and in database order. All four columns, including
     * shops, are read into non-null String locals and passed through as stored text.
     */
    private fun loadLocations(arg: Any?): Any {
        val connection = arg as x8.a
        val sql = "SELECT * FROM locations"
        val _stmt = connection.B0(sql)
        val _result: ArrayList<LocationInfo>
        try {
            val _cursorIndexOfLocationId = lc.l_2.r(_stmt, "location_id")
            val _cursorIndexOfLocationName = lc.l_2.r(_stmt, "location_name")
            val _cursorIndexOfShops = lc.l_2.r(_stmt, "shops")
            val _cursorIndexOfImageUrl = lc.l_2.r(_stmt, "image_url")
            _result = ArrayList<LocationInfo>()
            while (_stmt.v0()) {
                val _item: LocationInfo
                val _tmpLocationId: String
                _tmpLocationId = _stmt.Z(_cursorIndexOfLocationId)
                val _tmpLocationName: String
                _tmpLocationName = _stmt.Z(_cursorIndexOfLocationName)
                val _tmpShops: String
                _tmpShops = _stmt.Z(_cursorIndexOfShops)
                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.Z(_cursorIndexOfImageUrl)
                _item = LocationInfo(
                    _tmpLocationId,
                    _tmpLocationName,
                    _tmpShops,
                    _tmpImageUrl
                )
                _result.add(_item)
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    private fun loadHomeScreenBanners(arg: Any?): Any {
        val connection = arg as x8.a
        // Returns only rows with is_home_screen_banner = 1, so each returned item's banner flag
        // reads as true. No start_date or expiry_date condition is applied, so rows are returned
        // whatever those values are.
        val sql = "SELECT * FROM marketing_campaign WHERE is_home_screen_banner = 1"
        val _stmt = connection.B0(sql)
        val _result: ArrayList<MarketingCampaign>
        try {
            val _cursorIndexOfId = lc.l_2.r(_stmt, "id")
            val _cursorIndexOfTitle = lc.l_2.r(_stmt, "title")
            val _cursorIndexOfValidityDescription = lc.l_2.r(_stmt, "validity_description")
            val _cursorIndexOfImageUrl = lc.l_2.r(_stmt, "image_url")
            val _cursorIndexOfCampaignType = lc.l_2.r(_stmt, "campaign_type")
            val _cursorIndexOfValidFrom = lc.l_2.r(_stmt, "start_date")
            val _cursorIndexOfValidTo = lc.l_2.r(_stmt, "expiry_date")
            val _cursorIndexOfIsHomeScreenBanner = lc.l_2.r(_stmt, "is_home_screen_banner")
            val _cursorIndexOfIsReward = lc.l_2.r(_stmt, "is_reward")
            _result = ArrayList<MarketingCampaign>()
            while (_stmt.v0()) {
                val _item: MarketingCampaign
                val _tmpId: String
                _tmpId = _stmt.Z(_cursorIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.Z(_cursorIndexOfTitle)
                val _tmpValidityDescription: String
                _tmpValidityDescription = _stmt.Z(_cursorIndexOfValidityDescription)
                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.Z(_cursorIndexOfImageUrl)
                val _tmpCampaignType: String
                _tmpCampaignType = _stmt.Z(_cursorIndexOfCampaignType)
                val _tmpValidFrom: Long
                // start_date and expiry_date are read as plain longs with no NULL check and fill
                // the validFrom and validTo slots, in that order.
                _tmpValidFrom = _stmt.getLong(_cursorIndexOfValidFrom)
                val _tmpValidTo: Long
                _tmpValidTo = _stmt.getLong(_cursorIndexOfValidTo)
                val _tmpIsHomeScreenBanner: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_cursorIndexOfIsHomeScreenBanner).toInt()
                _tmpIsHomeScreenBanner = _tmp != 0
                val _tmpIsReward: Boolean
                val _tmp_1: Int
                // is_reward uses the same non-zero-means-true rule, with the same narrowing to Int
                // before the comparison.
                _tmp_1 = _stmt.getLong(_cursorIndexOfIsReward).toInt()
                _tmpIsReward = _tmp_1 != 0
                _item = MarketingCampaign(
                    _tmpId,
                    _tmpTitle,
                    _tmpValidityDescription,
                    _tmpImageUrl,
                    _tmpCampaignType,
                    _tmpValidFrom,
                    _tmpValidTo,
                    _tmpIsHomeScreenBanner,
                    _tmpIsReward
                )
                _result.add(_item)
            }
        } finally {
            _stmt.close()
        }
        return _result
    }
}
