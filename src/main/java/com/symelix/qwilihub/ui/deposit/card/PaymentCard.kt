/*
 * Renders one saved payment card as a Material card with a brand logo, the masked number, the
 * expiry date, a primary or backup label and action buttons. All data comes from the given
 * CardData, and user choices go back to the caller only as CardAction values through onCardClick.
 * Whether the card is primary decides both the label text and whether the make-primary button
 * appears.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.EnumParse
import com.symelix.qwilihub.common.compose.CustomTextButton
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.CardType
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * onCardClick defaults to an empty lambda, so both buttons do nothing unless the caller passes a
 * handler that acts on PRIMARY or REMOVE.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentCard(cardData: CardData, onCardClick: (action: CardAction) -> Unit = {}){
    Card(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 0.dp)
    ){
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EnumParse()
                // Matches card_type against the enum names ignoring case, so "visa" or "Visa"
                // gives CardType.VISA; a value matching no name gives null.
                val cardType = CardType.values().find {
                    cardData.card_type.equals(it.name, true)
                }

                // Only an exact VISA match gets the Visa logo; every other type, including a null
                // match from an unknown card_type, gets the Mastercard logo.
                val cardImg = if(cardType == CardType.VISA) R.drawable.visa_logo
                                else R.drawable.mastercard_logo

                // The model lambda yields a drawable resource id, and the empty failure slot
                // leaves the 50dp area blank if the image cannot load.
                GlideImage(
                    imageModel = {cardImg},
                    modifier = Modifier.size(50.dp),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.Fit
                    ),
                    failure = {}
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives this text column all the row width left after the 50dp logo and
                // the 16dp spacer.
                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = cardData.masked_card_number,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )

                    Text(
                        text = "Exp: ${cardData.expiry_date}",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if(cardData.is_primary) stringResource(id = R.string.title_primary_card)
                        else stringResource(id = R.string.title_backup_card),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )

                // The weighted spacer takes all free width, which pushes the button row to the
                // right edge of the card.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    // Only a backup card offers make-primary, so a card that is already primary
                    // shows just the remove button.
                    if(!cardData.is_primary)
                        CustomTextButton(
                            onClick = {
                                onCardClick(CardAction.PRIMARY)
                            },
                            modifier = Modifier.padding(16.dp).wrapContentWidth(),
                            buttonLabel = stringResource(id = R.string.make_primary)
                        )

                    // Remove is shown for every card, primary or backup, and reports
                    // CardAction.REMOVE to the caller.
                    CustomTextButton(
                        onClick = {
                            onCardClick(CardAction.REMOVE)
                        },
                        modifier = Modifier.padding(16.dp).wrapContentWidth(),
                        buttonLabel = stringResource(id = R.string.remove)
                    )
                }

            }

        }
    }
}
