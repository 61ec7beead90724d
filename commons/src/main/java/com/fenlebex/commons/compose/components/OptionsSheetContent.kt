/*
 * Keeps the current choice in remembered state seeded from selected. Because remember has no key,
 * the state lasts only as long as this composition, and a different selected passed later does not
 * reset it. Rows are compared with option.value using equals, so options with equal values show as
 * selected together. The option column takes a weight without fill, so a long list scrolls while
 * the title and the continue button stay in view.
 */
package com.fenlebex.commons.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlebex.commons.R
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.compose.theme.fenlebexFontFamily

/**
 * Body of the commons bottom sheets: a title, one radio row per option and a continue button
 * that is enabled once an option is selected. Tapping a row selects it and reports it to
 * [onItemClick]; continue hands the selection to [onContinue].
 */
@Composable
internal fun <T> OptionsSheetContent(
    title: String,
    options: List<BottomSheetOption<T>>,
    selected: T?,
    onItemClick: (T) -> Unit,
    onContinue: (T?) -> Unit,
    modifier: Modifier = Modifier,
    continueLabel: String = "Continuar",
) {
    // Seeded once. When selected is null, continue starts disabled.
    var selection by remember { mutableStateOf(selected) }
    val primary = colorResource(R.color.colorPrimary)
    Column(modifier = modifier.padding(16.dp)) {
        Text(
            text = title,
            color = CommonsColors.textPrimary,
            fontFamily = fenlebexFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // fill = false lets the list take only what it needs, up to the space left beside the
        // title and button, and scroll beyond that.
        Column(modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
            options.forEach { option ->
                val isSelected = option.value == selection
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = isSelected) {
                            // The state is set before the caller is told. Tapping the row that is
                            // already selected calls onItemClick again with the same value.
                            selection = option.value
                            onItemClick(option.value)
                        }
                        .padding(vertical = 4.dp)
                ) {
                    // With onClick null, the tap goes to the row's selectable, so the whole row is
                    // one target.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = primary)
                    )
                    Text(
                        text = option.label,
                        color = CommonsColors.textPrimary,
                        fontFamily = fenlebexFontFamily,
                        fontSize = 16.sp,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
        // Enabled only while selection is not null, so onContinue always gets a non-null value
        // even though its type allows null.
        Button(
            onClick = { onContinue(selection) },
            enabled = selection != null,
            colors = ButtonDefaults.buttonColors(containerColor = primary),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Text(text = continueLabel, fontFamily = fenlebexFontFamily, fontWeight = FontWeight.Medium)
        }
    }
}
