/*
 * Gathers Compose and Android view helpers for text layout, geometry, resources and font data, and
 * declares an abstract bounds-and-activation contract with a no-op onToggle. Points and sizes
 * travel as packed longs, the raw float bits of x in the high 32 bits and y in the low 32 bits,
 * which containsPackedPoint, drawTextLine and transformBounds unpack and repack. findOffsetForRect
 * fills a per-character table of left and right edges, then walks the bidi runs of a line, reading
 * that table directly and through readLineBound. selectLayoutContainer picks one of four paths by
 * whether the qy2.a and qy2.b locals are set; the last path is ThemedContainer, which provides
 * both. readMetadata walks a font's table directory to a metadata record and returns a holder
 * positioned on it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import kotlin.jvm.functions.Function0;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import pt.evdevik.apk_updater.domain.model.Apk;
import pt.evdevik.apk_updater.domain.model.ApkStatus;
import pt.evdevik.apk_updater.domain.model.ChangeOrigin;
import pt.evdevik.apk_updater.domain.model.DownloadApkInfo;
import pt.evdevik.apk_updater.domain.model.DownloadState;
import pt.evdevik.apk_updater.domain.model.InstallAppInfo;
import pt.evdevik.apk_updater.domain.model.InstallState;

public abstract class ComposeUiHelpers {

    public void onToggle(boolean isActive) {
    }

    public static final void ThemedContainer(
        final Modifier painter, 
        final q00 modifier, 
        final Composer composer, 
        final int changed
    ) {
        composer.startRestartGroup(790527681);
        int currentChanged;
        // A field is measured only when the caller left it at zero; nonzero caller bits are kept
        // as given. Example: changed 0, painter changed and modifier same give 4 | 16 = 20, and 20
        // & 0x13 is 16, not 18, so the body runs.
        if ((changed & 6) == 0) {
            currentChanged = (composer.changed(painter) ? 4 : 2) | changed;
        } else {
            currentChanged = changed;
        }
        if ((changed & 0x30) == 0) {
            currentChanged |= composer.changedInstance(modifier) ? 32 : 16;
        }
        
        // 18 is 0x12: painter reports 2 and modifier reports 16 with bit 0 clear. Only then may
        // composer.shouldExecute skip.
        if (composer.shouldExecute(currentChanged & 1, (currentChanged & 0x13) != 18)) {
            Object stateValue = composer.rememberedValue();
            final s72 empty = Composer.Empty;
            if (stateValue == empty) {
                // Remembered once with null content and oz.l as its second argument; the same
                // state goes into the ac callback and into the qg1 content lambda.
                final SnapshotMutableState initialBounds = new SnapshotMutableState(null, oz.l);
                composer.updateRememberedValue(initialBounds);
                stateValue = initialBounds;
            }
            final MutableState bounds = (MutableState) stateValue;
            
            Object targetKey = composer.rememberedValue();
            if (targetKey == empty) {
                targetKey = new ac(bounds, 8);
                composer.updateRememberedValue(targetKey);
            }
            final pi[] providedValues = new pi[2];
            final Function0 callback = (Function0) targetKey;
            final f32 defaultValue = ib0.a;
            
            final ep formatter = ki1.x(z41.n, composer, 6);
            final yb calculator = z41.G(callback, composer, 2);
            // The two values are provided under qy2.b and qy2.a, the same locals
            // selectLayoutContainer checks, so content composed inside sees both provided.
            providedValues[0] = qy2.b.a(calculator);
            providedValues[1] = qy2.a.a(formatter);
            
            e8.b(
                providedValues, 
                ki1.composableLambda(
                    1070596993, 
                    new qg1(painter, bounds, modifier, formatter, callback, 1), 
                    composer
                ), 
                composer, 
                56
            );
        } else {
            composer.skipToGroupEnd();
        }
        
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block receives the caller's changed, not currentChanged, together with
            // both arguments.
            scope.block = new zb(painter, modifier, changed, 4);
        }
    }

    public static final void selectLayoutContainer(
        final Modifier painter, 
        final q00 modifier, 
        final Composer composer, 
        final int changed
    ) {
        composer.startRestartGroup(155925518);
        int currentChanged;
        if ((changed & 6) == 0) {
            currentChanged = (composer.changed(painter) ? 4 : 2) | changed;
        } else {
            currentChanged = changed;
        }
        if ((changed & 0x30) == 0) {
            currentChanged |= composer.changedInstance(modifier) ? 32 : 16;
        }
        
        if (composer.shouldExecute(currentChanged & 1, (currentChanged & 0x13) != 18)) {
            // Only whether each local is non-null matters here; the values themselves go no
            // further in this method.
            final boolean hasDensity = composer.consume(qy2.a) != null;
            final boolean hasDefaultScope = composer.consume(qy2.b) != null;
            
            // With both locals present the content is emitted directly under this group; the other
            // three branches delegate to z41.d, ib0.d or ThemedContainer.
            if (hasDensity && hasDefaultScope) {
                composer.startReplaceGroup(-1977187922);
                final qi1 selectionPainter = kr.d(xs.g, true);
                final int alpha = Long.hashCode(composer.T);
                final c02 brush = composer.l();
                final Modifier imagePainter = lh3.G(composer, painter);
                c20.b.getClass();
                final y20 border = b20.b;
                
                composer.a0();
                if (composer.S) {
                    composer.k(border);
                } else {
                    composer.k0();
                }
                
                yb1.L(composer, b20.f, selectionPainter);
                yb1.L(composer, b20.e, brush);
                yb1.x(composer, alpha, b20.g);
                yb1.G(composer, b20.h);
                yb1.L(composer, b20.d, imagePainter);
                // (currentChanged >> 3) & 0xe moves the modifier field from bits 4-6 down to bits
                // 1-3, where the first field of modifier.f sits: 32 becomes 4.
                modifier.f(composer, (currentChanged >> 3) & 0xe);
                
                composer.endReplaceGroup(true);
                composer.endReplaceGroup(false);
            } else if (hasDensity) {
                composer.startReplaceGroup(-1976997706);
                // & 0x7e forwards both argument fields in bits 1-6 and clears bit 0, so 0x13
                // becomes 0x12.
                z41.d(painter, modifier, composer, currentChanged & 0x7e);
                composer.endReplaceGroup(false);
            } else if (hasDefaultScope) {
                composer.startReplaceGroup(-1976846922);
                ib0.d(painter, modifier, composer, currentChanged & 0x7e);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-1976716505);
                // Neither local is set, so ThemedContainer is used, which provides both before
                // running its content lambda.
                ThemedContainer(painter, modifier, composer, currentChanged & 0x7e);
                composer.endReplaceGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new zb(painter, modifier, changed, 3);
        }
    }

    public static final void ScaffoldWithTitle(
        final Function0 navigationHandler, 
        final Function0 styleProvider, 
        final Composer composer, 
        final int changed
    ) {
        // Both callbacks are null-checked before the group opens.
        navigationHandler.getClass();
        styleProvider.getClass();
        composer.startRestartGroup(-584947243);
        
        // Only navigationHandler is compared here; styleProvider adds no change bits.
        final int currentChanged = changed | (composer.changedInstance(navigationHandler) ? 4 : 2);
        if (composer.shouldExecute(currentChanged & 1, (currentChanged & 0x13) != 18)) {
            // navigationHandler goes into the lambda built from fx with 5, and styleProvider into
            // the first argument and the lambda built from fx with 6; the last two integers are
            // constant flags for lh3.a.
            lh3.a(
                styleProvider, 
                ki1.composableLambda(-60990947, new fx(5, navigationHandler), composer), 
                null, 
                ki1.composableLambda(-41449825, new fx(6, styleProvider), composer), 
                null, 
                hd2.e, 
                hd2.f, 
                null, 
                0L, 
                0L, 
                0L, 
                0L, 
                null, 
                composer, 
                1772598, 
                16276
            );
        } else {
            composer.skipToGroupEnd();
        }
        
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // u5 keeps the caller's changed and both callbacks for the restart.
            scope.block = new u5(changed, 22, navigationHandler, styleProvider);
        }
    }
    
    public static final boolean containsPackedPoint(long packedPoint, k92 rect) {
        // Bounds are inclusive on all four sides and a NaN coordinate fails its comparison, giving
        // false. Example: for rect (0, 0, 10, 10) the point packed from 10f and 4f is inside,
        // while 10.01f and 4f is not.
        return rect.a <= Float.intBitsToFloat((int) (packedPoint >> 32)) && 
               Float.intBitsToFloat((int) (packedPoint >> 32)) <= rect.c && 
               rect.b <= Float.intBitsToFloat((int) (packedPoint & 0xFFFFFFFFL)) && 
               Float.intBitsToFloat((int) (packedPoint & 0xFFFFFFFFL)) <= rect.d;
    }

    public static final void drawTextLine(
        final jg0 self, 
        final int lineIndex, 
        final long y, 
        final float lineSpan, 
        final float width
    ) {
        // self.e() is read as a packed size, width high and height low; the shape ends width units
        // short of the right edge and is centred vertically. Example with size 100 x 40, lineSpan
        // 10 and width 4: the circle has radius 5 and centre (91, 20); the square has top-left
        // (86, 15) and size 10 x 10.
        if (lineIndex == 1) {
            // Circle of diameter lineSpan, vertically centred near the right edge
            final float radius = lineSpan / 2.0f;
            final float centerX = Float.intBitsToFloat((int) (self.e() >> 32)) - radius - width;
            final float centerY = Float.intBitsToFloat((int) (self.e() & 0xFFFFFFFFL)) / 2.0f;
            jg0.p0(
                self, 
                y, 
                radius, 
                (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xFFFFFFFFL, 
                120
            );
            return;
        }
        // Square of side lineSpan, vertically centred near the right edge
        final float left = Float.intBitsToFloat((int) (self.e() >> 32)) - lineSpan - width;
        final float top = (Float.intBitsToFloat((int) (self.e() & 0xFFFFFFFFL)) - lineSpan) / 2.0f;
        // The position is packed with left in the high half and top in the low half, and the size
        // repeats lineSpan in both halves.
        final long leftBits = Float.floatToRawIntBits(left);
        jg0.s0(
            self, 
            y, 
            Float.floatToRawIntBits(top) & 0xFFFFFFFFL | leftBits << 32, 
            (long) Float.floatToRawIntBits(lineSpan) << 32 | 0xFFFFFFFFL & Float.floatToRawIntBits(lineSpan), 
            120
        );
    }

    public static final float readLineBound(int lineIndex, int windowStart, float[] boundaries) {
        // boundaries holds two floats per character, and this returns the odd slot. Example:
        // lineIndex 7 and windowStart 5 read boundaries[5].
        return boundaries[(lineIndex - windowStart) * 2 + 1];
    }

    public static String resolveResourceName(q9 registry, int resourceId) {
        // Ids without a package part are plain numbers, not resources
        if (resourceId <= 0x00FFFFFF) {
            // Negative ids land here as well, since they are below 0x00FFFFFF; 42 and -5 both
            // return their decimal text.
            return String.valueOf(resourceId);
        }
        
        try {
            // registry.a is cast to Context; a lookup that throws Resources.NotFoundException
            // falls back to the decimal id.
            return ((Context) registry.a).getResources().getResourceName(resourceId);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(resourceId);
        }
    }

    public static void requireEmpty(ArrayList rawPage) {
        // Returns quietly for an empty list; otherwise throws whatever yu1.f builds from the
        // iterator, whose first element has not been taken.
        Iterator iterator = rawPage.iterator();
        if (iterator.hasNext()) {
            throw yu1.f(iterator);
        }
    }

    public static ok2 mapToFlow(eo1 publisher) {
        // Throws NullPointerException for a null publisher, then hands it to qk2.M with a dz0
        // built from 19.
        publisher.getClass();
        return qk2.M(
            publisher, 
            new dz0(19)
        );
    }
    
    public static final yd2 castToDimen(li1 modifier) {
        // Returns the data when it is a yd2 and null otherwise; paired with valueOrZero, missing
        // or foreign data yields 0.
        Object data = modifier.k();
        return data instanceof yd2 ? (yd2) data : null;
    }
    
    public static final float valueOrZero(yd2 data) {
        return data == null ? 0.0f : data.a;
    }
    
    // Searches the runs of a line for the first segment whose box matches the given rect; -1 if none does
    public static final int findOffsetForRect(
        g23 hit,
        Layout layout, 
        ul2 targetLayout, 
        int lineIndex, 
        RectF bounds, 
        ri2 cache, 
        ga search, 
        boolean reverse
    ) {
        // Top and bottom become the vertical extent of every candidate rect, so each match is
        // tested against the full line height.
        final int lineTop = layout.getLineTop(lineIndex);
        final int lineBottom = layout.getLineBottom(lineIndex);
        final int lineStart = layout.getLineStart(lineIndex);
        final int lineEnd = layout.getLineEnd(lineIndex);
        
        // An empty line returns -1 before any array is built.
        if (lineStart == lineEnd) {
            return -1;
        }
        
        // Two floats per character of the line: the even slot is later read as the left edge and
        // the odd slot as the right edge.
        final float[] boundaries = new float[(lineEnd - lineStart) * 2];
        final Layout textLayout = hit.f;
        final int windowStart = textLayout.getLineStart(lineIndex);
        final int windowEnd = hit.f(lineIndex);
        
        // When the window ending at hit.f holds more characters than the array fits, v01.a is
        // called with this message.
        if (boundaries.length < (windowEnd - windowStart) * 2) {
            v01.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
        }
        
        final hw0 offsetMapping = new hw0(hit);
        // Layout.getParagraphDirection returns 1 for DIR_LEFT_TO_RIGHT and -1 for right-to-left,
        // so this flag is true for a left-to-right paragraph.
        final boolean isRtlParagraph = textLayout.getParagraphDirection(lineIndex) == 1;
        int cursor = 0;
        int index = windowStart;
        
        while (index < windowEnd) {
            final boolean isCharRtl = textLayout.isRtlCharAt(index);
            final float lineStartBound;
            final float lineEndBound;
            
            // The last argument of offsetMapping.a is true exactly when the flag and isCharRtl
            // differ. For a right-to-left character the value computed at index + 1 fills the even
            // slot and the one at index the odd slot; other characters use the opposite order.
            if (isRtlParagraph && !isCharRtl) {
                lineStartBound = offsetMapping.a(index, false, false, true);
                lineEndBound = offsetMapping.a(index + 1, true, true, true);
            } else if (isRtlParagraph && isCharRtl) {
                lineEndBound = offsetMapping.a(index, false, false, false);
                lineStartBound = offsetMapping.a(index + 1, true, true, false);
            } else if (isCharRtl) {
                lineEndBound = offsetMapping.a(index, false, false, true);
                lineStartBound = offsetMapping.a(index + 1, true, true, true);
            } else {
                lineStartBound = offsetMapping.a(index, false, false, false);
                lineEndBound = offsetMapping.a(index + 1, true, true, false);
            }
            
            boundaries[cursor] = lineStartBound;
            boundaries[cursor + 1] = lineEndBound;
            cursor += 2;
            index++;
        }
        
        final Layout avatar = (Layout) targetLayout.a;
        final int highlightStart = avatar.getLineStart(lineIndex);
        final int highlightEnd = avatar.getLineEnd(lineIndex);
        final int start = targetLayout.g(highlightStart, false);
        final int defaultDirection = targetLayout.h(start);
        final Bidi bidi = targetLayout.d(start);
        
        final h81[] directions;
        // Without Bidi data, or when createLineBidi returns null, the whole line is one run whose
        // direction is that of its first character.
        if (bidi == null) {
            directions = new h81[]{new h81(highlightStart, highlightEnd, avatar.isRtlCharAt(highlightStart))};
        } else {
            // The value from h(start) is subtracted from the line bounds before createLineBidi,
            // and the run offsets, which java.text.Bidi reports relative to the line, get
            // highlightStart added back.
            final Bidi lineBidi = bidi.createLineBidi(highlightStart - defaultDirection, highlightEnd - defaultDirection);
            if (lineBidi == null) {
                directions = new h81[]{new h81(highlightStart, highlightEnd, avatar.isRtlCharAt(highlightStart))};
            } else {
                final int runCount = lineBidi.getRunCount();
                directions = new h81[runCount];
                int runIndex = 0;
                while (runIndex < runCount) {
                    directions[runIndex] = new h81(
                        lineBidi.getRunStart(runIndex) + highlightStart, 
                        lineBidi.getRunLimit(runIndex) + highlightStart, 
                        lineBidi.getRunLevel(runIndex) % 2 == 1
                    );
                    runIndex++;
                }
            }
        }
        
        // With reverse the runs are walked from index 0 upward; otherwise from the last run down
        // to 0.
        final v31 directionRange = reverse ? new x31(0, directions.length - 1, 1) : new v31(directions.length - 1, 0, -1);
        int currentIndex = directionRange.e;
        final int endIndex = directionRange.f;
        final int progression = directionRange.g;
        
        // An empty progression, such as 0 to -1 with no runs, returns -1 before the loop.
        if (!((progression > 0 && currentIndex <= endIndex) || (progression < 0 && endIndex <= currentIndex))) {
            return -1;
        }
        
        while (true) {
            final h81 direction = directions[currentIndex];
            final boolean isRtlRun = direction.c;
            final int runStart = direction.a;
            final int runEnd = direction.b;
            
            // For a right-to-left run the left edge is the even slot of its last character and the
            // right edge the odd slot of its first; left-to-right runs use first then last.
            final float runLeft = isRtlRun ? boundaries[(runEnd - 1 - lineStart) * 2] : boundaries[(runStart - lineStart) * 2];
            final float runRight = isRtlRun ? readLineBound(runStart, lineStart, boundaries) : readLineBound(runEnd - 1, lineStart, boundaries);
            
            int runResult = -1;
            // A run that does not overlap the rect horizontally keeps runResult at -1 and the walk
            // moves on.
            if (runRight >= bounds.left && runLeft <= bounds.right) {
                if (reverse) {
                    final int runOffset;
                    // If the rect starts at or before the run's left edge (ends at or after its
                    // right edge when right-to-left) the search begins at runStart; otherwise a
                    // binary search keeps low on an offset that passes the test and high on one
                    // that fails. Example with lineStart 10, a run from 10 to 20, left edges 0, 5,
                    // 10 and so on, and bounds.left 23: mids 15, 12, 13 and 14 end with low 14,
                    // the character spanning 20 to 25.
                    if ((isRtlRun || bounds.left <= runLeft) && (!isRtlRun || bounds.right >= runRight)) {
                        runOffset = runStart;
                    } else {
                        int high = runEnd;
                        int low = runStart;
                        while (high - low > 1) {
                            final int mid = (high + low) / 2;
                            final float boundary = boundaries[(mid - lineStart) * 2];
                            if ((isRtlRun || boundary <= bounds.left) && (!isRtlRun || boundary >= bounds.right)) {
                                low = mid;
                            } else {
                                high = mid;
                            }
                        }
                        runOffset = isRtlRun ? high : low;
                    }
                    
                    // The value from cache.c is taken as the end of the first segment to try and
                    // cache.b of it as its start; -1 or a start at or past runEnd leaves this run
                    // without a result, and both ends are clamped into the run.
                    int segmentEnd = cache.c(runOffset);
                    if (segmentEnd != -1) {
                        int segmentStart = cache.b(segmentEnd);
                        if (segmentStart < runEnd) {
                            if (segmentStart < runStart) {
                                segmentStart = runStart;
                            }
                            if (segmentEnd > runEnd) {
                                segmentEnd = runEnd;
                            }
                            
                            final RectF candidate = new RectF(0.0f, (float) lineTop, 0.0f, (float) lineBottom);
                            while (true) {
                                // The candidate spans the whole line vertically and the segment's
                                // edges horizontally, read from boundaries in the same way as the
                                // run's edges.
                                candidate.left = isRtlRun ? boundaries[(segmentEnd - 1 - lineStart) * 2] : boundaries[(segmentStart - lineStart) * 2];
                                candidate.right = isRtlRun ? readLineBound(segmentStart, lineStart, boundaries) : readLineBound(segmentEnd - 1, lineStart, boundaries);
                                
                                // The first segment that search.f accepts gives its start offset;
                                // otherwise cache.f gives the next start and cache.c its end,
                                // until -1 or a start at or past runEnd stops the walk.
                                if ((Boolean) search.f(candidate, bounds)) {
                                    runResult = segmentStart;
                                    break;
                                }
                                
                                segmentStart = cache.f(segmentStart);
                                if (segmentStart == -1 || segmentStart >= runEnd) {
                                    break;
                                }
                                
                                segmentEnd = cache.c(segmentStart);
                                if (segmentEnd > runEnd) {
                                    segmentEnd = runEnd;
                                }
                            }
                        }
                    }
                } else {
                    final int runOffset;
                    // This branch mirrors the one above: the run's last offset is used when the
                    // rect reaches past the run's right edge (left edge when right-to-left), and
                    // the binary search tests edges against bounds.right.
                    if ((isRtlRun || bounds.right >= runRight) && (!isRtlRun || bounds.left <= runLeft)) {
                        runOffset = runEnd - 1;
                    } else {
                        int high = runEnd;
                        int low = runStart;
                        while (high - low > 1) {
                            final int mid = (high + low) / 2;
                            final float boundary = boundaries[(mid - lineStart) * 2];
                            if ((isRtlRun || boundary <= bounds.right) && (!isRtlRun || boundary >= bounds.left)) {
                                low = mid;
                            } else {
                                high = mid;
                            }
                        }
                        runOffset = isRtlRun ? high : low;
                    }
                    
                    // Segments are walked backwards from runOffset + 1: cache.b gives a start and
                    // cache.c its end, an accepted segment yields its end offset, and cache.g
                    // steps to the previous end until -1 or an end at or before runStart.
                    int segmentStart = cache.b(runOffset + 1);
                    if (segmentStart != -1) {
                        int segmentEnd = cache.c(segmentStart);
                        if (segmentEnd > runStart) {
                            if (segmentStart < runStart) {
                                segmentStart = runStart;
                            }
                            if (segmentEnd > runEnd) {
                                segmentEnd = runEnd;
                            }
                            
                            final RectF candidate = new RectF(0.0f, (float) lineTop, 0.0f, (float) lineBottom);
                            while (true) {
                                candidate.left = isRtlRun ? boundaries[(segmentEnd - 1 - lineStart) * 2] : boundaries[(segmentStart - lineStart) * 2];
                                candidate.right = isRtlRun ? readLineBound(segmentStart, lineStart, boundaries) : readLineBound(segmentEnd - 1, lineStart, boundaries);
                                
                                if ((Boolean) search.f(candidate, bounds)) {
                                    runResult = segmentEnd;
                                    break;
                                }
                                
                                segmentEnd = cache.g(segmentEnd);
                                if (segmentEnd == -1 || segmentEnd <= runStart) {
                                    break;
                                }
                                
                                segmentStart = cache.b(segmentEnd);
                                if (segmentStart < runStart) {
                                    segmentStart = runStart;
                                }
                            }
                        }
                    }
                }
            }
            
            // The first run in walk order with a match decides the result; -1 comes only after the
            // last run of the progression fails.
            if (runResult >= 0) {
                return runResult;
            }
            
            if (currentIndex == endIndex) {
                return -1;
            }
            
            currentIndex += progression;
        }
    }

    public static final String stringResource(int resourceId, Composer composer) {
        composer.consume(n8.a);
        // The string comes from the Context under n8.b; Resources.getString throws
        // Resources.NotFoundException for an unknown id.
        return ((Context) composer.consume(n8.b)).getResources().getString(resourceId);
    }
    
    public static final boolean containsBulletSpan(ef builtText) {
        // Returns true at the first span whose item is a bd1 and for which ff.b accepts the range
        // 0 to the text length against the span's b and c; a null or empty span list gives false.
        final int end = builtText.f.length();
        final List spans = builtText.e;
        
        if (spans != null) {
            final int size = spans.size();
            for (int i = 0; i < size; i++) {
                final df annotation = (df) spans.get(i);
                if (annotation.a instanceof bd1 && 
                    ff.b(0, end, annotation.b, annotation.c)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static yj1 readMetadata(MappedByteBuffer buffer) {
        // duplicate gives a separate position and byte order over the same bytes, so the caller's
        // buffer keeps its own; the font tables are read big-endian.
        final ByteBuffer datInput = buffer.duplicate();
        datInput.order(ByteOrder.BIG_ENDIAN);
        
        // Skip the sfnt version, then read the number of tables
        ((Buffer) datInput).position(datInput.position() + 4);
        final int counter = datInput.getShort() & 0xFFFF;
        
        // Directories with more than 100 tables are not walked and end in the failure path.
        if (counter <= 100) {
            ((Buffer) datInput).position(datInput.position() + 6);
            int cursor = 0;
            long resultLong = -1L;
            // Look for the 'meta' table in the table directory
            while (cursor < counter) {
                final int dtype = datInput.getInt();
                ((Buffer) datInput).position(datInput.position() + 4);
                final long x2 = datInput.getInt() & 0xFFFFFFFFL;
                ((Buffer) datInput).position(datInput.position() + 4);
                
                if (1835365473 == dtype) {
                    resultLong = x2;
                    break;
                }
                cursor++;
            }

            if (resultLong != -1L) {
                // The table offset counts from the start of the buffer, so the position moves by
                // its difference to get there, then skips 12 header bytes before the 32-bit record
                // count.
                final int skip = (int) (resultLong - datInput.position());
                ((Buffer) datInput).position(datInput.position() + skip);
                ((Buffer) datInput).position(datInput.position() + 12);
                final long numRecords = datInput.getInt() & 0xFFFFFFFFL;
                cursor = 0;
                
                // Find the emoji metadata record inside the 'meta' table
                while (cursor < numRecords) {
                    // Each record takes 12 bytes: type, an offset relative to the table start, and
                    // a length that is read and dropped.
                    final int recordType = datInput.getInt();
                    final long recordOffset = datInput.getInt() & 0xFFFFFFFFL;
                    datInput.getInt();
                    
                    if (1164798569 == recordType || 1701669481 == recordType) {
                        ((Buffer) datInput).position((int) (recordOffset + resultLong));
                        final yj1 holder = new yj1();
                        datInput.order(ByteOrder.LITTLE_ENDIAN);
                        
                        // From here the record is read little-endian: e is the position plus the
                        // 32-bit value stored there, f is e minus the 32-bit value stored at e,
                        // and g is the 16-bit value at f. Example: position 1000 holding 16 gives
                        // e 1016; if 1016 holds 8, f is 1008.
                        final int u32 = datInput.getInt(datInput.position());
                        final int data = datInput.position() + u32;

                        holder.h = datInput;
                        holder.e = data;
                        holder.f = data - datInput.getInt(data);
                        holder.g = ((ByteBuffer) holder.h).getShort(holder.f);
                        return holder;
                    }
                    cursor++;
                }
            }
        }
        
        // Every failed lookup reaches jh0.h with this message before null is returned.
        jh0.h("Cannot read metadata.");
        return null;
    }

    public static void setTooltipText(View styler, CharSequence styleData) {
        // API 26 and later go straight to z43.a; earlier versions handle b53 instances here.
        if (Build.VERSION.SDK_INT >= 26) {
            z43.a(styler, styleData);
            return;
        }

        b53 instance = b53.o;
        // b53.b(null) runs only when the instance in b53.o is attached to this view.
        if (instance != null && instance.e == styler) {
            b53.b(null);
        }
        
        // TextUtils.isEmpty is true for null or zero-length text; the view then loses its
        // long-click and hover listeners and is made not long-clickable.
        if (TextUtils.isEmpty(styleData)) {
            instance = b53.p;
            if (instance != null && instance.e == styler) {
                instance.a();
            }
            styler.setOnLongClickListener(null);
            styler.setLongClickable(false);
            styler.setOnHoverListener(null);
            return;
        }
        
        // Otherwise a new b53 is built for this view and text; the result is not kept here.
        new b53(styler, styleData);
    }
    
    
    public static final k92 transformBounds(e81 point) {
        // The k92 from hd2.o(point, true) is mapped corner by corner: the packed value from e()
        // and the one packed from c and d each go through point.g, and the new rect takes the
        // first as left and top and the second as right and bottom.
        final k92 rectBounds = hd2.o(point, true);
        final long point1 = point.g(rectBounds.e());
        final long point2 = point.g((long) Float.floatToRawIntBits(rectBounds.c) << 32 | 
                                     Float.floatToRawIntBits(rectBounds.d) & 0xFFFFFFFFL);
        return new k92(
            Float.intBitsToFloat((int) (point1 >> 32)), 
            Float.intBitsToFloat((int) (point1 & 0xFFFFFFFFL)), 
            Float.intBitsToFloat((int) (point2 >> 32)), 
            Float.intBitsToFloat((int) (point2 & 0xFFFFFFFFL))
        );
    }

    public abstract k92 getBounds();

    public abstract void setActive(boolean active);
    
}
