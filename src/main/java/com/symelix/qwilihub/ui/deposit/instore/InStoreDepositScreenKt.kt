/*
 * Shows the in-store deposit screen: a payment image, a prompt, the deposit reference as a Code
 * 128 barcode with its text beneath, a stores image and a Done button. InStoreDepositScreen
 * collects the reference from InStoreDepositViewModel and passes it down to
 * InStoreDepositScreenContent. That content shows DepositReference only when the reference is
 * non-null and non-empty. DepositBarcode encodes the reference in a LaunchedEffect and keeps the
 * finished bitmap in remembered state, so no barcode is drawn until it is ready. Done pops the
 * back stack up to and including the deposit types destination.
 */
package com.symelix.qwilihub.ui.deposit.instore

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.destinations.DepositTypesScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun DepositBarcode(
    reference: String,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current

    // Stays null until the effect has built the bitmap, and nothing is drawn while it is null;
    // setting it triggers a recomposition that shows the image.
    var barcodeValue by remember {
        mutableStateOf<ImageBitmap?>(null)
    }

    // Both colours are converted to packed ARGB ints because Bitmap.setPixels takes an IntArray of
    // that form.
    val barcodeColor = colorResource(id = R.color.blue_primary).toArgb()
    val backgroundColor = colorResource(id = android.R.color.white).toArgb()

    // The requested size is 300 by 64 dp in pixels, so at density 2.0 the encoder is asked for 600
    // by 128 px; the bitmap takes its size from the returned matrix, not from these values.
    val widthPixels = with(density){ 300.dp.toPx() }
    val heightPixels = with(density){ 64.dp.toPx() }

    // Keyed on the reference, so a new reference re-encodes while recompositions with the same one
    // do not; a change in density alone does not rerun it.
    LaunchedEffect(reference){
        val result = Code128Writer().encode(reference, BarcodeFormat.CODE_128, widthPixels.toInt(), heightPixels.toInt())
        // Render the Code 128 matrix into ARGB pixels, row by row
        val bitmap = IntArray(result.width * result.height) { i ->
            val x = i.rem(result.width)
            // The flat index is turned into row-major coordinates; with a width of 600, index 1203
            // gives x 3 and y 2.
            val y = i.div(result.width)
            val pixel = result[x, y]

            if(pixel) barcodeColor else backgroundColor
        }

        Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888).apply {
            // An offset of 0 and a stride equal to the width match the unpadded row-major array
            // built above.
            setPixels(bitmap, 0 , result.width, 0, 0, result.width, result.height)
            // The state is set inside apply only after the pixels are written, so a half-filled
            // bitmap is never shown.
            barcodeValue = asImageBitmap()
        }

    }

    barcodeValue?.let {
        Image(bitmap = it, contentDescription = "", modifier = modifier)
    }
}

@Composable
fun DepositReference(
    reference: String,
    modifier: Modifier = Modifier,
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 64 dp height matches the height the barcode was encoded at, so the image is not
        // stretched vertically.
        DepositBarcode(reference = reference, modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .height(64.dp)
        )

        Text(text = reference,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
    }
}

@Destination
@Composable
fun InStoreDepositScreen(
    model: InStoreDepositViewModel = hiltViewModel(),
    drawerState: DrawerState,
    destinationsNavigator: DestinationsNavigator,
){
    val navigator = destinationsNavigator
    // Recomposes the screen each time the view model's reference flow emits.
    val reference by model.reference.collectAsState()
    // The content applies paddingValues so it is not drawn under the app bar.
    Scaffold(
        topBar = {
            AppBar(drawerState = drawerState,
                navigationIcon = { BackButton({ navigator.popBackStack() }) },
                title = R.string.title_in_store_deposit)
        }
    ) { paddingValues ->
        InStoreDepositScreenContent(
            modifier = Modifier.padding(paddingValues),
            reference = reference,
            onDone = {
                navigator.popBackStack(route = DepositTypesScreenDestination, inclusive = true)
            }
        )
    }
}

@Composable
fun InStoreDepositScreenContent(
    modifier: Modifier = Modifier,
    reference: String? = null,
    onDone: () -> Unit = {}
){
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // weight(1f) gives this column all height left over by the button, which keeps Done at the
        // bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Image(painter = painterResource(id = R.drawable.pay_at), contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(64.dp)
            )
            val text = stringResource(id = R.string.in_store_deposit_prompt)
            Text(text = text,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )

            // Both a null reference, which is the default, and an empty one leave out the barcode
            // and its text.
            if(reference != null && reference.isNotEmpty()){
                DepositReference(reference = reference, modifier = Modifier.align(Alignment.CenterHorizontally))
            }

            Image(painter = painterResource(id = R.drawable.depositing_stores), contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

        CustomButton(onClick = onDone, modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), buttonLabel = stringResource(id = R.string.done))
    }
}
