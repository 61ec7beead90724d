/*
 * Row and divider pieces of the Compose refund receipt (RefundableVoucher): a label on the left
 * with its value on the right, and a dotted line between sections.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlebex.commons.R
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.compose.theme.fenlebexFontFamily

/**
 * A null value is shown as an empty text, so the label keeps its place.
 */
@Composable
fun VoucherRow(label: String, value: String?) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = CommonsColors.grayTitle, fontFamily = fenlebexFontFamily, fontSize = 12.sp)
        Text(text = value ?: "", color = colorResource(R.color.text_color_primary), fontFamily = fenlebexFontFamily, fontSize = 12.sp)
    }
}

@Composable
fun DottedDivider(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(1.dp).drawBehind {
            drawLine(
                color = CommonsColors.border,
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = size.height,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
            )
        }
    )
}
