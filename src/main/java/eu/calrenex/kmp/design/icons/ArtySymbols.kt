/*
 * Builds a fixed set of Material Symbols icons as Compose ImageVectors from inline SVG path
 * strings, and exposes them as properties of one object. Each property passes its name and path
 * string to materialSymbol. That function parses the string into path nodes and fills them black.
 * It wraps them in a group shifted down by 960, so the negative y coordinates land inside the
 * 960x960 viewport. The default size is 24dp, so one dp covers 40 viewport units. The finished
 * vectors are the only state, and they are built once.
 */
package eu.calrenex.kmp.design.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.unit.dp

/**
 * Inline Material Symbols ImageVectors used by Arty.
 *
 * Each path is an inline SVG path string authored in the 960x960 grid
 * Material Symbols uses, and the default viewport is 960x960, so the paths
 * render at the correct scale.
 */
object ArtySymbols {

    /**
     * Object properties are initialized together, in declaration order, the first time ArtySymbols
     * is touched, so reading any single icon parses all ten path strings at that moment. The "\n"
     * + pieces join into one string, and the newline characters stay in the text handed to the
     * parser.
     */
    val audioSettings: ImageVector = materialSymbol(
        name = "AudioSettings",
        pathData = "M315-435q-35-35-35-85v-240q0-50 35-85t85-35q50 0 85 35t35 85v240q0 50-35 85t-85 35q-50 0-85-35Zm113.5-56.5\n" +
            "Q440-503 440-520v-240q0-17-11.5-28.5T400-800q-17 0-28.5 11.5T360-760v240q0 17 11.5 28.5T400-480q17 0 28.5-11.5\n" +
            "ZM440-120h-80v-123q-104-14-172-93t-68-184h80q0 83 58.5 141.5T400-320q11 0 20.5-1t19.5-3v204Zm-40-520\n" +
            "ZM640-80l-12-60q-12-5-22.5-10.5T584-164l-58 18-40-68 46-40q-2-13-2-26t2-26l-46-40 40-68 58 18q11-8 21.5-13.5\n" +
            "T628-420l12-60h80l12 60q12 5 22.5 10.5T776-396l58-18 40 68-46 40q2 13 2 26t-2 26l46 40-40 68-58-18\n" +
            "q-11 8-21.5 13.5T732-140l-12 60h-80Zm96.5-143.5Q760-247 760-280t-23.5-56.5Q713-360 680-360t-56.5 23.5\n" +
            "Q600-313 600-280t23.5 56.5Q647-200 680-200t56.5-23.5Z",
    )

    /**
     * SVG number syntax lets a minus sign start a new number with no separator, so "24.75-17.62"
     * is read as the two values 24.75 and -17.62.
     */
    val cognitionHead: ImageVector = materialSymbol(
        name = "CognitionHead",
        pathData = "M240-80v-172q-57-52-88.5-121.5T120-520q0-150 105-255t255-105q125 0 221.5 73.5T827-615l55 218\n" +
            "q4 14-5 25.5T853-360h-93v140q0 24.75-17.62 42.37Q724.75-160 700-160H600v80h-60v-140h160v-200h114\n" +
            "l-45-180q-24-97-105-158.5T480-820q-125 0-212.5 86.5T180-522.46q0 64.42 26.32 122.39Q232.65-342.09 281-297\n" +
            "l19 18v199h-60Z",
    )

    /**
     * When a command is followed by more coordinates than it takes, SVG repeats it. "Q370-489
     * 370-548.58 370-580 381.5-608" carries eight numbers, so it becomes two quadratic segments,
     * the first ending at (370,-548.58).
     */
    val cognitionSwirl: ImageVector = materialSymbol(
        name = "CognitionSwirl",
        pathData = "M490.74-349Q557-349 603-391.08T649-493q0-52-33.58-89T534-619q-42 0-72 27.5t-30 66.61\n" +
            "q0 16.89 6.5 32.89t19.5 30l44-42q-5-3.5-7.5-8.75T492-524q0-14 11-24t31-10q23 0 39.5 18.5T590-492\n" +
            "q0 35.19-28 59.59Q534-408 492-408q-51.2 0-86.6-40.5Q370-489 370-548.58 370-580 381.5-608t33.5-50\n" +
            "l-43-43q-30 29-46.5 68.28-16.5 39.29-16.5 82.4 0 84.32 53.01 142.82T490.74-349Z",
    )

    /**
     * After Z the current point returns to the start of the closed subpath. The relative
     * "m259.5-20" therefore starts from (430,-120), set by the earlier "M430-120", and lands at
     * (689.5,-140).
     */
    val micAlert: ImageVector = materialSymbol(
        name = "MicAlert",
        pathData = "M328-453.92q-29-30.91-29-75.08v-251q0-41.67 29.44-70.83Q357.88-880 399.94-880t71.56 29.17\n" +
            "Q501-821.67 501-780v251q0 44.17-29 75.08Q443-423 400-423t-72-30.92Zm101.5-42.58Q441-510 441-529v-251\n" +
            "q0-17-11.79-28.5T400-820q-17.42 0-29.21 11.5T359-780v251q0 19 11.5 32.5T400-483q18 0 29.5-13.5Z\n" +
            "M430-120h-60v-136q-106-11-178-89t-72-184h60q0 91 64.35 153T400-314q8.25 0 15.38-.5 7.12-.5 14.62-1.5v196Z\n" +
            "m259.5-20q8.5 0 14.5-5.5t6-14.5q0-9-6-14.5t-14-5.5q-9 0-14.5 5.5T670-160q0 9 5.5 14.5t14 5.5Z\n" +
            "M670-220h40v-180h-40v180Zm-114 84.6q-56-55.4-56-134T556-404q56-56 134-56t134 55.87q56 55.86 56 135.13\n" +
            "0 78.43-56 133.72Q768-80 690-80t-134-55.4Z",
    )

    /**
     * Extra coordinate pairs after a moveto are read as implicit linetos, so "M564-80 394-250"
     * moves to (564,-80) and draws a line to (394,-250).
     */
    val grammar: ImageVector = materialSymbol(
        name = "Grammar",
        pathData = "M564-80 394-250l56-56 114 114 226-226 56 56L564-80ZM120-320l194-520h94l194 520h-92l-46-132H254\n" +
            "l-46 132h-88Zm162-208h156l-76-216h-4l-76 216Z",
    )

    /**
     * Uppercase commands take absolute coordinates, and lowercase ones take offsets from the
     * current point. For example, "Q602-385 602-402" ends at (602,-402), and the following
     * "t-12.5-29.5" ends at (589.5,-431.5).
     */
    val quiz: ImageVector = materialSymbol(
        name = "Quiz",
        pathData = "M589.5-372.5Q602-385 602-402t-12.5-29.5Q577-444 560-444t-29.5 12.5Q518-419 518-402t12.5 29.5Q543-360 560-360\n" +
            "t29.5-12.5ZM530-488h60q0-29 6-42.5t28-35.5q30-30 40-48.5t10-43.5q0-45-31.5-73.5T560-760q-41 0-71.5 23\n" +
            "T446-676l54 22q9-25 24.5-37.5T560-704q24 0 39 13.5t15 36.5q0 14-8 26.5T578-596q-33 29-40.5 45.5T530-488\n" +
            "ZM320-240q-33 0-56.5-23.5T240-320v-480q0-33 23.5-56.5T320-880h480q33 0 56.5 23.5T880-800v480q0 33-23.5 56.5\n" +
            "T800-240H320Zm0-80h480v-480H320v480ZM160-80q-33 0-56.5-23.5T80-160v-560h80v560h560v80H160Zm160-720\n" +
            "v480-480Z",
    )

    /**
     * A subpath such as the closing "m-340-99Z" moves and closes at once, so it encloses no area
     * and adds nothing to the fill.
     */
    val reading: ImageVector = materialSymbol(
        name = "Reading",
        pathData = "M440-278v-394q-41-24-87-36t-93-12q-36 0-71.5 7T120-692v396q35-12 69.5-18t70.5-6q47 0 91.5 10.5T440-278\n" +
            "Zm40 118q-48-38-104-59t-116-21q-42 0-82.5 11T100-198q-21 11-40.5-1T40-234v-482q0-11 5.5-21T62-752\n" +
            "q46-24 96-36t102-12q74 0 126 17t112 52q11 6 16.5 14t5.5 21v418q44-21 88.5-31.5T700-320q36 0 70.5 6\n" +
            "t69.5 18v-481q15 5 29.5 11t28.5 14q11 5 16.5 15t5.5 21v482q0 23-19.5 35t-40.5 1q-37-20-77.5-31T700-240\n" +
            "q-60 0-116 21t-104 59Zm140-240v-440l120-40v440l-120 40Zm-340-99Z",
    )

    /**
     * By the SVG rules, a lowercase m that opens a path is treated as an absolute moveto, so this
     * path begins at (798,-322).
     */
    val speaking: ImageVector = materialSymbol(
        name = "Speaking",
        pathData = "m798-322-62-62q44-41 69-97t25-119q0-63-25-118t-69-96l62-64q56 53 89 125t33 153q0 81-33 153t-89 125Z\n" +
            "M670-450l-64-64q18-17 29-38.5t11-47.5q0-26-11-47.5T606-686l64-64q32 29 50 67.5t18 82.5q0 44-18 82.5\n" +
            "T670-450Zm-310 10q-66 0-113-47t-47-113q0-66 47-113t113-47q66 0 113 47t47 113q0 66-47 113t-113 47Z\n" +
            "M40-120v-112q0-33 17-62t47-44q51-26 115-44t141-18q77 0 141 18t115 44q30 15 47 44t17 62v112H40Z\n" +
            "m80-80h480v-32q0-11-5.5-20T580-266q-36-18-92.5-36T360-320q-71 0-127.5 18T140-266q-9 5-14.5 14t-5.5 20\n" +
            "v32Zm296.5-343.5Q440-567 440-600t-23.5-56.5Q393-680 360-680t-56.5 23.5Q280-633 280-600t23.5 56.5\n" +
            "Q327-520 360-520t56.5-23.5ZM360-600Zm0 400Z",
    )

    /**
     * T draws a smooth quadratic whose control point mirrors the previous Q or T control point
     * through the current point. When the previous command is neither, the control point equals
     * the current point.
     */
    val vocabulary: ImageVector = materialSymbol(
        name = "Vocabulary",
        pathData = "M160-391h45l23-66h104l24 66h44l-97-258h-46l-97 258Zm81-103 38-107h2l38 107h-78Zm319-70v-68q33-14 67.5-21\n" +
            "t72.5-7q26 0 51 4t49 10v64q-24-9-48.5-13.5T700-600q-38 0-73 9.5T560-564Zm0 220v-68q33-14 67.5-21\n" +
            "t72.5-7q26 0 51 4t49 10v64q-24-9-48.5-13.5T700-380q-38 0-73 9t-67 27Zm0-110v-68q33-14 67.5-21t72.5-7\n" +
            "q26 0 51 4t49 10v64q-24-9-48.5-13.5T700-490q-38 0-73 9.5T560-454ZM260-320q47 0 91.5 10.5T440-278\n" +
            "v-394q-41-24-87-36t-93-12q-36 0-71.5 7T120-692v396q35-12 69.5-18t70.5-6Zm260 42q44-21 88.5-31.5T700-320\n" +
            "q36 0 70.5 6t69.5 18v-396q-33-14-68.5-21t-71.5-7q-47 0-93 12t-87 36v394Zm-40 118q-48-38-104-59t-116-21\n" +
            "q-42 0-82.5 11T100-198q-21 11-40.5-1T40-234v-482q0-11 5.5-21T62-752q46-24 96-36t102-12q58 0 113.5 15\n" +
            "T480-740q51-30 106.5-45T700-800q52 0 102 12t96 36q11 5 16.5 15t5.5 21v482q0 23-19.5 35t-40.5 1q-37-20-77.5-31\n" +
            "T700-240q-60 0-116 21t-104 59ZM280-499Z",
    )

    /**
     * All subpaths here sit in one path with a single black fill, so the whole icon can only be
     * shown in one colour.
     */
    val writing: ImageVector = materialSymbol(
        name = "Writing",
        pathData = "m499-287 335-335-52-52-335 335 52 52Zm-261 87q-100-5-149-42T40-349q0-65 53.5-105.5T242-503q39-3 58.5-12.5\n" +
            "T320-542q0-26-29.5-39T193-600l7-80q103 8 151.5 41.5T400-542q0 53-38.5 83T248-423q-64 5-96 23.5T120-349\n" +
            "q0 35 28 50.5t94 18.5l-4 80Zm280 7L353-358l382-382q20-20 47.5-20t47.5 20l70 70q20 20 20 47.5T900-575\n" +
            "L518-193Zm-159 33q-17 4-30-9t-9-30l33-159 165 165-159 33Z",
    )
}

/**
 * Builds a single-path, filled [ImageVector] from a Material Symbols SVG path
 * string, authored in the 960x960 grid that Material Symbols uses.
 */
private fun materialSymbol(name: String, pathData: String): ImageVector = ImageVector.Builder(
    name = name,
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 960f,
    viewportHeight = 960f,
).apply {
    // The path coordinates run from 0 to -960 on the y axis; shift them into the viewport.
    group(translationY = 960f) {
        // parsePathString turns the SVG text into a node list, which toNodes returns for the
        // builder. Only a fill is given, so nothing is stroked. The fill uses the default non-zero
        // rule, under which an inner cut-out stays empty only when its subpath winds opposite to
        // the outer one. The black fill is a base colour that an Icon tint replaces. For example,
        // the audioSettings start point (315,-435) is drawn at (315,525) after the 960 shift.
        addPath(
            pathData = PathParser().parsePathString(pathData).toNodes(),
            fill = SolidColor(Color.Black),
        )
    }
}.build()
