// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the form component that holds one form's
// presenter.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.app.Application;

import javax.inject.Provider;

/** One form: its presenter. */
public class FormComponent {
    public final Provider<FormPresenter> presenterProvider;

    FormComponent(FormPresenter presenter) {
        presenterProvider = () -> presenter;
    }

    public static class Builder {
        private final Application application;
        private FormContent content;

        Builder(Application application) {
            this.application = application;
        }

        public Builder setFormContent(FormContent content) {
            this.content = content;
            return this;
        }

        public FormComponent build() {
            return new FormComponent(new FormPresenter(application, content));
        }
    }
}
