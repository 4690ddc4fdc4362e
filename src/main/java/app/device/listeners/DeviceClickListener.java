package app.device.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralbelix.diabetes.device.DeviceActivity;

public final class DeviceClickListener implements View.OnClickListener {

    public final int action;
    public final KeyEvent.Callback target;

    public DeviceClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            {
                DeviceActivity daths = (DeviceActivity) target;
                Intent intent = daths.getIntent();
                // Without premium, only a glucomaxx device may import
                if (!intent.getBooleanExtra("KEY_IS_PREMIUM", false)) {
                    String str = daths.getManager().deviceName;
                    if (!(str != null && rf.i_2.p(str, "glucomaxx", true))) {
                        daths.setResult(0);
                        daths.finish();
                        return;
                    }
                }
                RecordsPresenter presenter = daths.getManager();
                ni.a_2.a("Importing data");
                presenter.inProgress.set(true);
                hf.i_2 source;
                boolean empty;
                mc.c_2 complete = mc.c_2.COMPLETE;
                // The subject holds no usable value when it is unset, completed or failed
                Object state = presenter.recordsSubject.w.get();
                if (state == null || state instanceof mc.c_2.a_2) {
                    empty = true;
                } else {
                    empty = (state == complete);
                }
                if (!empty) {
                    Object state2 = presenter.recordsSubject.w.get();
                    if (state2 instanceof mc.c_2.a_2) {
                        state2 = null;
                    } else if (state2 == complete) {
                        state2 = null;
                    }
                    hc.e_2 packCompletable = hf.i_2.f(state2);
                    hc.f_2 mapped = new hc.f_2<>(packCompletable, new MapperAdapter(BothFlagsFilter.INSTANCE));
                    source = new hc.c_2<>(mapped, new d3.p_2(new SaveRecordsFunction(presenter)))
                            .l(pc.a_2.b)
                            .g(xb.a_2.a());
                } else {
                    source = hf.i_2.f(tc.t_2.s);
                }

                ConsumerAdapter onSuccess = new ConsumerAdapter(DeviceActivity.ImportSuccessHandler.INSTANCE, 0);
                ResultConsumer onError = new ResultConsumer(DeviceActivity.ImportErrorHandler.INSTANCE, 0);

                source.j(new ec.d_2<>(onSuccess, onError));
            }
            break;
            default:
            {
                EditText edit = (EditText) target;
                edit.setText((CharSequence) null);
            }
        }
    }
}
