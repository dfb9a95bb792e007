package com.belravel.nba.mobile.home.recycler.authgatedviewholders.G38.types

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun GetImageBitmap(url:String) {
    // An empty url skips the request and never calls setFieldBitmap.
    if(url.isNotEmpty()) {
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(url)
                .size(Size.ORIGINAL)
                .build()
        )
        // remember only gives the initial null; the local var is reassigned each recomposition, so
        // a Success seen earlier does not carry over once painter.state changes.
        var bitmapResult: Bitmap? = remember {
            null
        }
        val state = painter.state
        if (state is AsyncImagePainter.State.Success) {
            val img = (state as AsyncImagePainter.State.Success).result.drawable
            bitmapResult = (img.toBitmap())
        }
        // Runs on every recomposition, so ImageSlider receives null until the load succeeds.
        ImageSlider.setFieldBitmap(bitmapResult)
    }
}
