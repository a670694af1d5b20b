/*
 * Gathers many unrelated callback behaviours in one class; the final kind chosen at construction
 * and the untyped target decide what each call does. Most methods cast target to the one type they
 * need, so calling a method that does not fit the instance's target throws ClassCastException.
 * Retrofit callbacks complete either a CompletableFuture or a Continuation. The two parse methods
 * feed container elements into a ParseState held as target, and parseElement keeps its progress in
 * that state between calls. The other methods forward layout, menu, video-call surface, XML and
 * provider calls to the target they wrap.
 */
package app.media.parse;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.InCallService;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.actions2.TaskRunnable;
import app.actions2.VideoCallPresenter;

import app.prefs.PreferenceStore;


import javax.inject.Provider;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import app.config.ConfigSupplier;

import app.content.ContentSource;

import kotlin.coroutines.Continuation;

import app.crypto.KeyParams;

import j.AlarmVideoPlayerBinding;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactShortcutIcon;
import app.dialer.DialerHost;

import app.errors.ErrorHandler;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import java.util.concurrent.CompletableFuture;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Invocation;

import app.inject.ConfigHolder;

import kotlin.KotlinNullPointerException;

import app.lifecycle.Lifecycle;

import app.logging.Log2;

import app.mapping.ClassMapper;

import com.google.android.exoplayer2.video.ColorInfo;

import app.media.container.ParseState;
import app.media.container.TrackInfo;
import app.media.container.VintReader;

import com.google.android.exoplayer2.ParserException;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import app.media.load.Converter;
import java.io.InputStream;

import com.google.android.exoplayer2.util.ParsableByteArray;

import androidx.appcompat.view.menu.MenuBuilder;
import app.menu.MenuCallback;
import app.menu.MenuEntry;
import androidx.appcompat.view.menu.SubMenuBuilder;

import app.menu.MenuPresenter;

import config.PrefsConfigProvider;

import app.provider.ProviderSource;

import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import app.recycler.ViewHolderAdapter;

import kotlin.reflect.KClass;

import app.refs.ViewRef;

import kotlin.ResultKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.JvmClassMappingKt;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import search.SearchBarCallbacks;

import app.state.ParamsState;
import app.state.Rect2;

import app.surface.VideoSurface;

import app.compat.MultiTaskHandler;

import app.traverse.ReplyListener;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import app.update.UpdateManagerHolder;

import app.userinfo.UserInfoHandler;

import kotlin.jvm.internal.Intrinsics;

import app.video.Delegate;

import app.widget.ActivityMainBinding;
import app.widget.ViewCallback;

import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import com.aldevan.solsavel.workmanager.BasicAPIWorker;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class TaggedDelegate implements Converter, Delegate, SearchBarCallbacks, ViewHolderAdapter, Provider, ProviderSource, ReplyListener, ErrorHandler, Callback, ViewCallback, Lifecycle, MenuCallback, kotlin.jvm.functions.Function0 {
   // Selects which of the bundled behaviours this instance carries out
   public final int kind;
   /**
    * Shared by every method and cast to the type each one needs. It is public and not final, so it
    * can be replaced after construction.
    */
   public Object target;

   /**
    * Only kind is set here; target stays null.
    */
   public TaggedDelegate(int kind, boolean flag) {
      this.kind = kind;
   }

   public static TaggedDelegate fromContext(Context context) {
      // Kind 18 keeps the DialerApplication from the application context as target, which is what
      // getConfig reads.
      return new TaggedDelegate((DialerApplication) context.getApplicationContext(), 18);
   }

   /**
    * Kind 22 reports to a CompletableFuture; every other kind treats target as a Continuation.
    */
   @Override
   public void onFailure(Call call, Throwable error) {
      switch (this.kind) {
         case 22:
            ((CompletableFuture)this.target).completeExceptionally(error);
            return;
         default:
            ((Continuation)this.target).resumeWith(ResultKt.createFailure(error));
      }
   }

   /**
    * Nothing happens on completion for any kind.
    */
   @Override
   public void onDone() {
   }

   /**
    * Any unsuccessful status fails with an HttpException, whether or not there is a body. Kind 22
    * passes a successful body on even when it is null. Other kinds turn a null body into a
    * KotlinNullPointerException.
    */
   @Override
   public void onResponse(Call call, Response response) {
      switch (this.kind) {
         case 22:
            // A delegate of kind 22 must be built with a CompletableFuture as target, or this cast
            // throws.
            CompletableFuture callback = (CompletableFuture)this.target;
            if (response.isSuccessful()) {
               callback.complete(response.body());
            } else {
               callback.completeExceptionally(new HttpException(response));
            }
            break;
         default:
            Continuation continuation = (Continuation)this.target;
            if (!response.isSuccessful()) {
               // The HttpException carries the whole response, so the caller can still read its
               // status code.
               continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
               break;
            } else {
               Object body = response.body();
               if (body != null) {
                  // The body itself is the successful result handed to resumeWith.
                  continuation.resumeWith(body);
                  break;
               } else {
                  // The request tags are keyed by class. checkNotNull throws when the request
                  // carries no Invocation tag, so this message path needs one.
                  KClass tagClass = Reflection.getOrCreateKotlinClass(Invocation.class);
                  Object tag = JvmClassMappingKt.getJavaClass(tagClass).cast(call.request().tag(JvmClassMappingKt.getJavaClass(tagClass)));
                  Intrinsics.checkNotNull(tag);
                  Invocation serviceMethod = (Invocation)tag;
                  // The message names the declaring interface and method of the failed call, for
                  // example "Response from Api.getUser was null but response body type was
                  // declared as non-null".
                  Class serviceClass = serviceMethod.method().getDeclaringClass();
                  Method method = serviceMethod.method();
                  StringBuilder message = new StringBuilder("Response from ");
                  message.append(serviceClass.getName());
                  message.append('.');
                  message.append(method.getName());
                  message.append(" was null but response body type was declared as non-null");
                  continuation.resumeWith(ResultKt.createFailure(new KotlinNullPointerException(message.toString())));
               }
            }
      }

   }

   @Override
   public void onSurfaceReleased() {
      VideoCallPresenter presenter = (VideoCallPresenter)this.target;
      InCallService.VideoCall videoCall = presenter.videoCall;
      // Passing null detaches the display surface from the video call; with no call, only a
      // warning is logged.
      if (videoCall == null) {
         Log2.warn("VideoCallPresenter.RemoteDelegate.onSurfaceReleased", "no video call");
      } else {
         videoCall.setDisplaySurface((Surface)null);
      }
   }

   @Override
   public boolean onSubMenuSelected(MenuBuilder subMenu) {
      androidx.appcompat.widget.ActionMenuPresenterState presenter = (androidx.appcompat.widget.ActionMenuPresenterState)this.target;
      // When subMenu is the same object as presenter.c, nothing is recorded and false is returned.
      // Otherwise the submenu's item id is stored in R before the call is forwarded to q, and
      // false is returned when q is null.
      if (subMenu == presenter.c) {
         return false;
      } else {
         presenter.R = ((SubMenuBuilder)subMenu).getItem().getItemId();
         MenuCallback callback = presenter.q;
         return callback != null ? callback.onSubMenuSelected(subMenu) : false;
      }
   }

   @Override
   public void onActionClicked() {
      // Acts like a back press on the host's activity.
      DialerHost host = (DialerHost)this.target;
      host.getActivity().onBackPressed();
   }

   @Override
   public Object buildState() {
      // Copies the binding's seven fields into a new ParamsState in constructor order; each cast
      // throws ClassCastException if a field holds another type.
      ActivityMainBinding binding = (ActivityMainBinding)this.target;
      ViewRef firstView = (ViewRef)binding.firstView;
      ViewRef secondView = (ViewRef)binding.secondView;
      ViewRef thirdView = (ViewRef)binding.thirdView;
      ViewRef fourthView = (ViewRef)binding.fourthView;
      Rect2 startRect = (Rect2)binding.startRect;
      Rect2 endRect = (Rect2)binding.endRect;
      AlarmVideoPlayerBinding playerBinding = (AlarmVideoPlayerBinding)binding.playerBinding;
      ParamsState state = new ParamsState(firstView, secondView, thirdView, fourthView, startRect, endRect, playerBinding);
      return state;
   }

   @Override
   public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) {
      // Closing a submenu also closes its root menu, with false passed to close, before the
      // callback is told.
      if (menu instanceof SubMenuBuilder) {
         ((SubMenuBuilder)menu).getRootMenu().close(false);
      }

      MenuCallback callback = ((androidx.appcompat.widget.ActionMenuPresenterState)this.target).q;
      if (callback != null) {
         callback.onMenuClosed(menu, allMenusAreClosing);
      }

   }

   /**
    * Each supertype's classifier is reduced to its original declaration. Classifiers that are
    * absent or are not a ClassDescriptor are dropped. A class is replaced by mapper.map's result
    * when that is non-null and otherwise kept as is. The result keeps the supertypes' order and
    * may be empty.
    */
   @Override
   public Iterable collectSupertypes(Object descriptor) {
      ClassMapper mapper = (ClassMapper)this.target;
      Collection supertypes = ((ClassDescriptor)descriptor).getTypeConstructor().getSupertypes();
      Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
      Iterable iterable = (Iterable)supertypes;
      ArrayList result = new ArrayList();
      Iterator iterator = iterable.iterator();

      // The outer loop runs once; the inner loop drains the iterator and the list is returned when
      // it is empty.
      while(true) {
         while(iterator.hasNext()) {
            KotlinType type = (KotlinType)iterator.next();
            ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
            ClassDescriptor mapped = null;
            ClassifierDescriptor original;
            if (classifier != null) {
               original = classifier.getOriginal();
            } else {
               original = null;
            }

            ClassDescriptor classDescriptor;
            if (original instanceof ClassDescriptor) {
               classDescriptor = (ClassDescriptor)original;
            } else {
               classDescriptor = null;
            }

            if (classDescriptor != null) {
               ClassDescriptor found = mapper.map(classDescriptor);
               ClassDescriptor chosen = found;
               if (found == null) {
                  chosen = classDescriptor;
               }

               mapped = chosen;
            }

            if (mapped != null) {
               result.add(mapped);
            }
         }

         return result;
      }
   }

   /**
    * target is the XmlPullParserFactory made by the TaggedDelegate(int) constructor, and each call
    * gets a fresh parser. A null encoding lets the parser detect it from the stream.
    */
   @Override
   public Object parseXmlFrom(Uri uri, InputStream input) throws IOException {
      try {
         XmlPullParser parser = ((XmlPullParserFactory)this.target).newPullParser();
         parser.setInput(input, (String)null);
         CallerInfo callerInfo = new CallerInfo(uri.toString());
         return (ParsedDocument)callerInfo.parse(parser);
      } catch (XmlPullParserException e) {
         // Malformed XML becomes a ParserException with a null message and the parser error as its
         // cause.
         throw ParserException.createForMalformedManifest(null, e);
      }
   }

   /**
    * Extends the view's left edge outward by the decoration and the left margin; for example, left
    * 50, decoration 4 and margin 8 give 38.
    */
   @Override
   public int getDecoratedLeft(View view) {
      ViewGroup.MarginLayoutParams params = (LayoutParams)view.getLayoutParams();
      return view.getLeft() - ((LayoutManager)this.target).getLeftDecorationWidth(view) - params.leftMargin;
   }

   @Override
   public void release() {
      VideoCallPresenter.releaseSurface((VideoCallPresenter)this.target);
   }

   @Override
   public Object get() {
      switch (this.kind) {
         // Kind 7 builds a new PrefsConfigProvider on every call from the context that
         // MultiTaskHandler returns. Other kinds return target itself, for example the int[1] made
         // for kind 29.
         case 7:
            return new PrefsConfigProvider((Context)((MultiTaskHandler)this.target).get());
         default:
            return this.target;
      }
   }

   @Override
   public int getChildCount() {
      return ((LayoutManager)this.target).getPaddingLeft();
   }

   @Override
   public void onSurfaceCreated(VideoSurface videoSurface) {
      VideoCallPresenter presenter = (VideoCallPresenter)this.target;
      // The surface is only passed on when the presenter has both a UI and a video call; each
      // missing piece logs a warning instead.
      if (presenter.ui == null) {
         Log2.warn("VideoCallPresenter.RemoteDelegate.onSurfaceCreated", "no UI");
      } else {
         InCallService.VideoCall videoCall = presenter.videoCall;
         if (videoCall == null) {
            Log2.warn("VideoCallPresenter.RemoteDelegate.onSurfaceCreated", "no video call");
         } else {
            videoCall.setDisplaySurface((Surface)videoSurface.surface);
         }
      }
   }

   /**
    * Removes only callbacks and messages posted with menu as their token, which are the ones
    * postMenuSelection schedules.
    */
   @Override
   public void cancelMenuCallbacks(MenuBuilder menu, MenuItem item) {
      ((MenuPresenter)this.target).hoverHandler.removeCallbacksAndMessages(menu);
   }

   /**
    * Handles one binary element of size bytes whose header has already been read, using the
    * ParseState in target for buffers, tracks and progress.
    */
   public void parseElement(int id, int size, ExtractorInput input) throws ParserException, IOException {
      ParseState state = (ParseState)this.target;
      VintReader vintReader = state.vintReader;
      SparseArray tracks = state.tracks;
      ParsableByteArray scratch = state.scratch;
      ParsableByteArray lacingBytes = state.lacingBytes;
      // Both ids carry a block: a track-number varint, then a two-byte relative timecode, a flags
      // byte and, when laced, a frame-count byte, then frame data. phase moves from 0 (read track
      // number) to 1 (read header and sizes) to 2 (write frames). Because phase and frameIndex
      // live in the shared state, calling again skips the steps already finished.
      if (id == 161 || id == 163) {
         if (state.phase == 0) {
            // blockStart takes vintReader.length after the read, and every size below subtracts it
            // from the element size.
            state.trackNumber = (int)vintReader.readUnsignedVarint(input, false, true, 8);
            state.blockStart = vintReader.length;
            // timecodeUs is reset to -9223372036854775807 (Long.MIN_VALUE + 1) for each new block.
            state.timecodeUs = -9223372036854775807L;
            state.phase = 1;
            // Empties lacingBytes so the header bytes that ensureBytes gathers start again at
            // index 0.
            lacingBytes.reset(0);
         }

         TrackInfo track = (TrackInfo)tracks.get(state.trackNumber);
         // A block for a track not in tracks is skipped whole, less the bytes already read; for
         // example, size 120 with blockStart 1 skips 119. The next block then starts again at
         // phase 0.
         if (track == null) {
            input.skipFully(size - state.blockStart);
            state.phase = 0;
            return;
         }

         // Dereferencing output makes a track that has none fail here with a NullPointerException
         // before its header is read.
         track.output.getClass();
         if (state.phase == 1) {
            state.ensureBytes(input, 3);
            // Lacing type is stored in bits 1-2 of the block flags
            int lacing = (lacingBytes.getData()[2] & 6) >> 1;
            // With no lacing there is a single frame; for example, size 100 and blockStart 1 leave
            // 100 - 1 - 3 = 96 bytes, the 3 being the timecode and flags bytes.
            if (lacing == 0) {
               state.frameCount = 1;
               int[] sizes = state.frameSizes;
               // frameSizes is reused across blocks and only grows, at least doubling. Entries
               // past frameCount are left over from earlier blocks and no loop reads them.
               if (sizes == null) {
                  sizes = new int[1];
               } else if (sizes.length < 1) {
                  sizes = new int[Math.max(sizes.length * 2, 1)];
               }

               state.frameSizes = sizes;
               sizes[0] = size - state.blockStart - 3;
            } else {
               state.ensureBytes(input, 4);
               // The fourth header byte stores the frame count minus one, so 0 means 1 frame and
               // 255 means 256.
               int count = (lacingBytes.getData()[3] & 255) + 1;
               state.frameCount = count;
               int[] sizes = state.frameSizes;
               if (sizes == null) {
                  sizes = new int[count];
               } else if (sizes.length < count) {
                  sizes = new int[Math.max(sizes.length * 2, count)];
               }

               state.frameSizes = sizes;
               if (lacing != 2) {
                  if (lacing == 1) {
                     // Each frame size is a run of 255-valued bytes ended by a smaller one
                     int frame = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     int lastFrame;
                     while(true) {
                        lastFrame = state.frameCount - 1;
                        if (frame >= lastFrame) {
                           break;
                        }

                        // For example, with three frames and size bytes 255, 10 and 20, the first
                        // frame is 265 and the second 20. headerSize ends at 7, and the last frame
                        // gets size - blockStart - 7 - 285.
                        state.frameSizes[frame] = 0;
                        while(true) {
                           int nextHeaderSize = headerSize + 1;
                           state.ensureBytes(input, nextHeaderSize);
                           int sizeByte = lacingBytes.getData()[headerSize] & 255;
                           int frameSize = state.frameSizes[frame] += sizeByte;
                           if (sizeByte != 255) {
                              totalSize += frameSize;
                              ++frame;
                              headerSize = nextHeaderSize;
                              break;
                           }

                           headerSize = nextHeaderSize;
                        }
                     }

                     // The last frame has no stored size; it takes whatever the element holds
                     // after the header and the other frames.
                     state.frameSizes[lastFrame] = size - state.blockStart - headerSize - totalSize;
                  } else {
                     if (lacing != 3) {
                        throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacing, null);
                     }

                     // Frame sizes are varints; after the first they are signed differences
                     int frame = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     int lastFrame;
                     while(true) {
                        lastFrame = state.frameCount - 1;
                        if (frame >= lastFrame) {
                           break;
                        }

                        state.frameSizes[frame] = 0;
                        int readPosition = headerSize + 1;
                        state.ensureBytes(input, readPosition);
                        // A zero first byte has no marker bit in its top eight positions, so no
                        // varint length can be found.
                        if (lacingBytes.getData()[headerSize] == 0) {
                           throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                        }

                        int maskIndex = 0;
                        int end;
                        long sizeValue;
                        while(true) {
                           if (maskIndex >= 8) {
                              sizeValue = 0L;
                              end = readPosition;
                              break;
                           }

                           // maskIndex counts the leading zero bits, so the varint spans maskIndex
                           // + 1 bytes. The marker bit is cleared and the next maskIndex bytes are
                           // appended big-endian; for example, 0x40 0x10 gives maskIndex 1 and
                           // value 16.
                           int mask = 1 << 7 - maskIndex;
                           if ((lacingBytes.getData()[headerSize] & mask) == 0) {
                              ++maskIndex;
                              continue;
                           }

                           end = readPosition + maskIndex;
                           state.ensureBytes(input, end);
                           sizeValue = lacingBytes.getData()[headerSize] & 255 & ~mask;

                           for(; readPosition < end; ++readPosition) {
                              sizeValue = sizeValue << 8 | lacingBytes.getData()[readPosition] & 255;
                           }

                           if (frame > 0) {
                              // Sizes after the first are signed differences stored with a bias of
                              // 2^(7n-1) - 1 for an n-byte varint. One byte subtracts 63 and two
                              // bytes subtract 8191, so a raw one-byte 64 means one more than the
                              // previous frame.
                              sizeValue -= (1L << maskIndex * 7 + 6) - 1L;
                           }
                           break;
                        }

                        // Values outside the int range are rejected here so the cast to int below
                        // cannot wrap.
                        if (sizeValue < -2147483648L || sizeValue > 2147483647L) {
                           throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                        }

                        int frameSize = (int)sizeValue;
                        int[] frameSizes = state.frameSizes;
                        if (frame != 0) {
                           // The difference is added to the previous frame's final size; for
                           // example, 500 and -20 give 480.
                           frameSize += frameSizes[frame - 1];
                        }

                        frameSizes[frame] = frameSize;
                        totalSize += frameSize;
                        ++frame;
                        headerSize = end;
                     }

                     state.frameSizes[lastFrame] = size - state.blockStart - headerSize - totalSize;
                  }
               } else {
                  // Fixed-size lacing splits the rest of the block evenly with integer division;
                  // for example, size 100, blockStart 1 and 4 frames give 95 / 4 = 23 bytes each.
                  int laceSize = size - state.blockStart - 4;
                  int frames = state.frameCount;
                  Arrays.fill(sizes, 0, frames, laceSize / frames);
               }
            }

            byte[] header = lacingBytes.getData();
            // header[0] is a signed byte, so the shift sign-extends and the relative timecode is a
            // signed 16-bit value; for example, 0xFF then 0x10 gives -240.
            int timecodeHigh = header[0] << 8;
            int relativeTimecode = header[1] & 255 | timecodeHigh;
            long clusterTimecode = state.clusterTimecode;
            // The cluster timecode added here is the value parseLongElement stores for id 231.
            state.timeUs = state.toTimeUs(relativeTimecode) + clusterTimecode;
            // keyframe is 1 for a track of type 2, or for id 163 when the flags byte has its top
            // bit set; every other case gives 0.
            state.keyframe = track.type != 2 && (id != 163 || (lacingBytes.getData()[2] & 128) != 128) ? 0 : 1;
            state.phase = 2;
            state.frameIndex = 0;
         }

         // For id 163 each frame is written and committed at once. Its time is offset by
         // frameIndex * defaultSampleDuration / 1000; for example, frame 2 with duration 20000
         // adds 40 to timeUs. phase returns to 0 only after the last frame.
         if (id == 163) {
            while(true) {
               int index = state.frameIndex;
               if (index >= state.frameCount) {
                  break;
               }

               int sampleSize = state.writeSamples(input, track, state.frameSizes[index], false);
               long blockTimeUs = state.timeUs;
               state.commitSample(track, state.frameIndex * track.defaultSampleDuration / 1000 + blockTimeUs, state.keyframe, sampleSize, 0);
               ++state.frameIndex;
            }

            state.phase = 0;
            return;
         }

         // For id 161 the frames are written but not committed, and each frameSizes entry is
         // overwritten with what writeSamples returns. phase stays 2, which lets a later id 165
         // element be taken.
         while(true) {
            int index = state.frameIndex;
            if (index >= state.frameCount) {
               return;
            }

            int[] sizes = state.frameSizes;
            sizes[index] = state.writeSamples(input, track, sizes[index], true);
            ++state.frameIndex;
         }
      }

      // Other ids read a binary payload into the current track or the state, and an id with no
      // case throws.
      if (id != 165) {
         switch (id) {
            case 16877:
               state.checkTrack(id);
               TrackInfo current = state.currentTrack;
               int addIdType = current.blockAddIdType;
               // Only two blockAddIdType values keep the payload as extraData; any other type has
               // it skipped.
               if (addIdType != 1685485123 && addIdType != 1685480259) {
                  input.skipFully(size);
               } else {
                  current.extraData = new byte[size];
                  input.readFully(current.extraData, 0, size);
               }
               return;
            case 16981:
               state.checkTrack(id);
               state.currentTrack.strippedBytes = new byte[size];
               input.readFully(state.currentTrack.strippedBytes, 0, size);
               return;
            case 18402:
               // The key id bytes are consumed before checkTrack runs.
               byte[] keyId = new byte[size];
               input.readFully(keyId, 0, size);
               state.checkTrack(id);
               state.currentTrack.cryptoData = new TrackOutput.CryptoData(1, keyId, 0, 0);
               return;
            case 21419:
               // At most four bytes are accepted. They are right-aligned in the zeroed scratch and
               // read big-endian; for example, size 2 with bytes 0x12 0x34 gives 0x1234.
               if (size < 0 || size > 4) {
                  throw ParserException.createForMalformedContainer("Unexpected SeekID size: " + size, null);
               }
               Arrays.fill(scratch.getData(), (byte)0);
               input.readFully(scratch.getData(), 4 - size, size);
               scratch.setPosition(0);
               state.writerValue = (int)scratch.readUnsignedInt();
               return;
            case 25506:
               state.checkTrack(id);
               state.currentTrack.codecPrivate = new byte[size];
               input.readFully(state.currentTrack.codecPrivate, 0, size);
               return;
            case 30322:
               state.checkTrack(id);
               state.currentTrack.projectionData = new byte[size];
               input.readFully(state.currentTrack.projectionData, 0, size);
               return;
            default:
               StringBuilder message = new StringBuilder("Unexpected id: ");
               message.append(id);
               throw ParserException.createForMalformedContainer(message.toString(), null);
         }
      } else {
         // The payload is only handled while a block is in phase 2.
         if (state.phase != 2) {
            return;
         }

         TrackInfo blockTrack = (TrackInfo)tracks.get(state.trackNumber);
         int addId = state.blockAddId;
         ParsableByteArray vp9Buffer = state.vp9Buffer;
         // It is kept in vp9Buffer only when blockAddId is 4 and the block's track has codec id
         // V_VP9; otherwise it is skipped.
         if (addId != 4 || !"V_VP9".equals(blockTrack.codecId)) {
            input.skipFully(size);
            return;
         }

         vp9Buffer.reset(size);
         input.readFully(vp9Buffer.getData(), 0, size);
      }

   }

   /**
    * The usable right edge inside the padding; for example, width 1080 and right padding 16 give
    * 1064.
    */
   @Override
   public int getRemainingSpace() {
      LayoutManager layoutManager = (LayoutManager)this.target;
      return layoutManager.getWidth() - layoutManager.getPaddingRight();
   }

   @Override
   public View getChildAt(int index) {
      return ((LayoutManager)this.target).getChildAt(index);
   }

   /**
    * Extends the view's right edge outward by the decoration and the right margin; for example,
    * right 300, decoration 4 and margin 8 give 312.
    */
   @Override
   public int getDecoratedRight(View view) {
      ViewGroup.MarginLayoutParams params = (LayoutParams)view.getLayoutParams();
      return view.getRight() + ((LayoutManager)this.target).getRightDecorationWidth(view) + params.rightMargin;
   }

   @Override
   public void postMenuSelection(MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item) {
      MenuPresenter presenter = (MenuPresenter)this.target;
      // Passing null clears every pending callback and message on the handler, not just this
      // menu's.
      presenter.hoverHandler.removeCallbacksAndMessages((Object)null);
      ArrayList entries = presenter.shownMenus;
      int count = entries.size();
      int index = 0;

      // Finds the menu by identity in shownMenus; index -1 means it is not shown and nothing is
      // posted.
      while(true) {
         if (index >= count) {
            index = -1;
            break;
         }

         if (menu == ((MenuEntry)entries.get(index)).menu) {
            break;
         }

         ++index;
      }

      if (index != -1) {
         MenuEntry next;
         if (index + 1 < entries.size()) {
            next = (MenuEntry)entries.get(index + 1);
         } else {
            next = null;
         }

         // The runnable gets the entry after this menu, or null when the menu is last. It is
         // posted 200 ms ahead on the uptime clock, with menu as its token.
         presenter.hoverHandler.postAtTime(new TaskRunnable(this, next, item, menu, 3), menu, SystemClock.uptimeMillis() + 200L);
      }
   }

   public ConfigSupplier getConfig() {
      // Expects target to be the DialerApplication set by fromContext, and reads the value from
      // its configHolder on each call.
      return (ConfigSupplier)((ConfigHolder)((DialerApplication)this.target).configHolder).get();
   }

   public void sendUserInfo(String primaryInfo, String secondaryInfo) {
      // Sends the two given strings to the remote API with device details: model, OS release and
      // manufacturer from Build, the secure ANDROID_ID, and the device id kept by PreferenceStore.
      BasicAPIWorker worker = (BasicAPIWorker)this.target;
      String model = Build.MODEL;
      String release = Build.VERSION.RELEASE;
      String manufacturer = Build.MANUFACTURER;
      Context context = worker.appContext;
      String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      Single request = ApiUtils.getSolsaVelApiService()
            .setUserInfo("1.62", "YOUR_APP_KEY", new PreferenceStore(context).getDeviceId(), "JSON", "ADD_USER", "", "", "", model, primaryInfo, secondaryInfo,
                  "Android", release, manufacturer, androidId, "unknown").subscribeOn(Schedulers.io());
      // The request runs on the io scheduler, and its result is delivered on the main thread to
      // UserInfoHandler.INSTANCE.
      Scheduler mainScheduler = AndroidSchedulers.mainThread();
      SubscribeNewResponseKt.subscribeNewResponse(request.observeOn(mainScheduler), UserInfoHandler.INSTANCE);
   }

   /**
    * Applies one unsigned-integer element to the ParseState in target. Most ids set a currentTrack
    * field after checkTrack, some set parse-wide timing values, and some only check that the value
    * is the one supported and otherwise throw.
    */
   public void parseLongElement(int id, long value) throws ParserException {
      ParseState state = (ParseState)this.target;
      // The two ids tested first accept a single value each: 20529 must be 0 and 20530 must be 1.
      if (id != 20529) {
         if (id != 20530) {
            switch (id) {
               case 131:
                  state.checkTrack(id);
                  // The (int) casts in this method keep only the low 32 bits of the long value.
                  state.currentTrack.type = (int)value;
                  return;
               case 136:
                  state.checkTrack(id);
                  state.currentTrack.flagDefault = value == 1L;
                  return;
               case 155:
                  // The block and cluster timecodes both go through toTimeUs; parseElement later
                  // adds the cluster value to each block's relative time.
                  state.timecodeUs = state.toTimeUs(value);
                  return;
               case 159:
                  state.checkTrack(id);
                  state.currentTrack.channelCount = (int)value;
                  return;
               case 176:
                  state.checkTrack(id);
                  state.currentTrack.width = (int)value;
                  return;
               case 179:
                  state.checkCues(id);
                  state.cuePoints.add(state.toTimeUs(value));
                  return;
               case 186:
                  state.checkTrack(id);
                  state.currentTrack.height = (int)value;
                  return;
               case 215:
                  state.checkTrack(id);
                  state.currentTrack.number = (int)value;
                  return;
               case 231:
                  state.clusterTimecode = state.toTimeUs(value);
                  return;
               case 238:
                  state.blockAddId = (int)value;
                  return;
               case 241:
                  // Only the first value is recorded; once defaultDurationSet is true, later
                  // values fall through to break and are dropped.
                  if (!state.defaultDurationSet) {
                     state.checkCues(id);
                     state.defaultDurationValues.add(value);
                     state.defaultDurationSet = true;
                     return;
                  }
                  break;
               case 251:
                  state.hasReferenceBlock = true;
                  return;
               case 16871:
                  state.checkTrack(id);
                  state.currentTrack.blockAddIdType = (int)value;
                  return;
               case 16980:
                  // The checking cases change no state: a supported value reaches break and
                  // anything else throws; for example, ContentCompAlgo must be 3.
                  if (value != 3L) {
                     throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                  }
                  break;
               case 17029:
                  if (value < 1L || value > 2L) {
                     throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                  }
                  break;
               case 17143:
                  if (value != 1L) {
                     throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                  }
                  break;
               case 18401:
                  if (value != 5L) {
                     throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                  }
                  break;
               case 18408:
                  if (value != 1L) {
                     throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                  }
                  break;
               case 21420:
                  // segmentOffset is measured from segmentStart; for example, value 4096 with
                  // segmentStart 40 gives 4136.
                  state.segmentOffset = value + state.segmentStart;
                  return;
               case 21432: {
                  // Stereo modes are remapped: 0 stays 0, 1 becomes 2, 3 becomes 1 and 15 becomes
                  // 3. Any other value leaves stereoMode unchanged.
                  int mode = (int)value;
                  state.checkTrack(id);
                  if (mode != 0) {
                     if (mode != 1) {
                        if (mode != 3) {
                           if (mode != 15) {
                              break;
                           }

                           state.currentTrack.stereoMode = 3;
                           return;
                        }

                        state.currentTrack.stereoMode = 1;
                        return;
                     }

                     state.currentTrack.stereoMode = 2;
                     return;
                  }

                  state.currentTrack.stereoMode = 0;
                  return;
               }
               case 21680:
                  state.checkTrack(id);
                  state.currentTrack.displayWidth = (int)value;
                  return;
               case 21682:
                  state.checkTrack(id);
                  state.currentTrack.displayUnit = (int)value;
                  return;
               case 21690:
                  state.checkTrack(id);
                  state.currentTrack.displayHeight = (int)value;
                  return;
               case 21930:
                  state.checkTrack(id);
                  state.currentTrack.flagForced = value == 1L;
                  return;
               case 21998:
                  state.checkTrack(id);
                  state.currentTrack.maxBlockAdditionId = (int)value;
                  return;
               case 22186:
                  state.checkTrack(id);
                  state.currentTrack.codecDelay = value;
                  return;
               case 22203:
                  state.checkTrack(id);
                  state.currentTrack.seekPreRoll = value;
                  return;
               case 25188:
                  state.checkTrack(id);
                  state.currentTrack.bitDepth = (int)value;
                  return;
               case 30114:
                  state.rawTimeValue = value;
                  return;
               case 30321: {
                  state.checkTrack(id);
                  // Projection values 0 to 3 are copied as they are; other values leave
                  // projectionType unchanged.
                  int projection = (int)value;
                  if (projection != 0) {
                     if (projection != 1) {
                        if (projection != 2) {
                           if (projection != 3) {
                              break;
                           }

                           state.currentTrack.projectionType = 3;
                           return;
                        }

                        state.currentTrack.projectionType = 2;
                        return;
                     }

                     state.currentTrack.projectionType = 1;
                     return;
                  }

                  state.currentTrack.projectionType = 0;
                  return;
               }
               case 2352003:
                  state.checkTrack(id);
                  state.currentTrack.defaultSampleDuration = (int)value;
                  return;
               case 2807729:
                  state.timecodeScale = value;
                  return;
               default:
                  // Ids 21945 to 21949 are handled in a nested switch; any other id reaching it
                  // leaves the state untouched.
                  switch (id) {
                     case 21945: {
                        state.checkTrack(id);
                        // A range of 1 is stored as 2 and 2 as 1; other values are ignored.
                        int range = (int)value;
                        if (range != 1) {
                           if (range != 2) {
                              break;
                           }

                           state.currentTrack.colorRange = 1;
                           return;
                        }

                        state.currentTrack.colorRange = 2;
                        return;
                     }
                     case 21946: {
                        state.checkTrack(id);
                        // The ColorInfo helpers return -1 for values they cannot map, which leaves
                        // the field at its previous value.
                        int transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int)value);
                        if (transfer != -1) {
                           state.currentTrack.colorTransfer = transfer;
                           return;
                        }
                        break;
                     }
                     case 21947: {
                        state.checkTrack(id);
                        // hasColorInfo is set even when the colour primaries cannot be mapped.
                        state.currentTrack.hasColorInfo = true;
                        int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int)value);
                        if (colorSpace != -1) {
                           state.currentTrack.colorSpace = colorSpace;
                           return;
                        }
                        break;
                     }
                     case 21948:
                        state.checkTrack(id);
                        state.currentTrack.maxContentLuminance = (int)value;
                        return;
                     case 21949:
                        state.checkTrack(id);
                        state.currentTrack.maxFrameAverageLuminance = (int)value;
                        return;
                     default:
                        break;
                  }
                  break;
            }
         } else if (value != 1L) {
            throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
         }
      } else if (value != 0L) {
         throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
      }

   }

   @Override
   public void onBackClicked() {
   }

   @Override
   public Object provide() {
      // Delegates to another ProviderSource and turns a null result into a NullPointerException,
      // so callers never receive null.
      UpdateManagerHolder holder = (UpdateManagerHolder)((ProviderSource)this.target).provide();
      if (holder != null) {
         return holder;
      } else {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   public TaggedDelegate(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 13: the OK of VideoPlayer's delete alert. It deletes the saved video and leaves the
    * screen the way back does.
    */
   @Override
   public Object invoke() {
      if (kind == 13) {
         com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer player =
                 (com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer) target;
         new java.io.File(player.songPath).delete();
         player.onBackPressed();
      }
      // Any kind other than 13 only returns Unit.
      return kotlin.Unit.INSTANCE;
   }

   public TaggedDelegate(int kind) {
      this.kind = kind;
      // Kind 29 keeps an int[1] as target. Every other kind keeps a new XmlPullParserFactory for
      // parseXmlFrom, and a failure to create one is rethrown unchecked.
      switch (kind) {
         case 29:
            this.target = new int[1];
            return;
         default:
            try {
               this.target = XmlPullParserFactory.newInstance();
            } catch (XmlPullParserException e) {
               throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
            }
      }
   }

   public TaggedDelegate(ContentSource source, int start, int count) {
      this.kind = 21;
      // Kind 21 keeps only source as target.
      this.target = source;
   }

   public TaggedDelegate(KeyParams params, byte[][] publicKey) {
      this.kind = 15;
      // The checks run in order: a null params, then any null element, then a count other than
      // keyCount, then any element whose length is not keySize. For example, keyCount 3 and
      // keySize 32 need three 32-byte arrays.
      if (params != null) {
         for(int i = 0; i < publicKey.length; ++i) {
            if (publicKey[i] == null) {
               throw new NullPointerException("publicKey byte array == null");
            }
         }

         if (publicKey.length != params.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
         } else {
            for(int i = 0; i < publicKey.length; ++i) {
               if (publicKey[i].length != params.keySize) {
                  throw new IllegalArgumentException("wrong publicKey format");
               }
            }

            // Each inner array is cloned, so later changes to the caller's arrays do not reach
            // target.
            this.target = java.util.Arrays.stream(publicKey).map(byte[]::clone).toArray(byte[][]::new);
         }
      } else {
         throw new NullPointerException("params == null");
      }
   }

   public TaggedDelegate(TextView textView, TextView otherView) {
      this.kind = 11;
      // Kind 11 keeps only the first view as target.
      this.target = textView;
   }

   public TaggedDelegate(Context context) {
      this.kind = 28;
      // Kind 28 keeps a ContactShortcutIcon built from the given context as target.
      ContactShortcutIcon icon = new ContactShortcutIcon(context, 4);
      this.target = icon;
   }
}
