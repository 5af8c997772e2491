/*
 * Shows a car-rental request form: it fetches the car list from the rentals service, lets the user
 * pick a city, a car and pick-up and return dates, and posts the form as multipart parameters.
 * onCreate starts the car-list request, then calls initViews, setCalendars and setViews in that
 * order. The view fields and the two date picker dialogs are shared between the click listeners.
 * carNames is filled only by the car-list callback. getDateText formats every date label, both at
 * start-up and after each picker choice.
 */
package com.garmeno.vinn;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.garmeno.vinn.utils.DialogUtils;
import com.garmeno.vinn.utils.ResourcesUtils;

import java.util.Calendar;

public class RentActivity extends AppCompatActivity {

    private ImageView btnExit,btnrent;
    private TextView txtselectcity,txtselectcar,txtgetcar,txtgivecar;
    private EditText txtname,txtphone,txtmail,txtmessage;
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    /**
     * Display labels of the form "brand model", one per element of the get_cars reply and in reply
     * order. A picker index maps straight to an entry here. The field stays null until a reply
     * arrives.
     */
    private String[] carNames;
    /**
     * The rentals service; the rentals.url system property points the app at another address.
     */
    private final String serviceUrl = System.getProperty("rentals.url","https://www.rentals.example/api/external_services.php");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent);


        // The request is asynchronous and its callback fills carNames later. Nothing here waits
        // for it, so the form is usable before the list is loaded.
        Ion.with(this).load(serviceUrl+"?service=get_cars").asJsonArray().setCallback(new FutureCallback<JsonArray>() {
            @Override
            public void onCompleted(Exception e, JsonArray result) {

                // A failed request delivers no result
                if(result == null){
                    DialogUtils.showInfoDialog(RentActivity.this,"Vınn","Araç listesi yüklenemedi.","Tamam");
                    return;
                }
                Log.d("Test",result.toString());
                // The array is sized from the reply, so an empty reply gives an empty list. Each
                // element must be an object with string "brand" and "model" members, e.g.
                // {"brand":"Fiat","model":"Egea"} becomes "Fiat Egea".
                carNames = new String[result.size()];
                for(int i = 0;i<result.size();i++){
                    JsonObject jo = result.get(i).getAsJsonObject();
                    carNames[i] = jo.get("brand").getAsString()+" "+jo.get("model").getAsString();
                }
            }
        });

        // initViews has to come first, because setViews dereferences the view fields at once.
        // setCalendars must also run before setViews, whose date-label listeners show the dialogs
        // it creates.
        initViews();
        setCalendars();
        setViews();

    }

    /**
     * Builds the two pickers once, both opened at today's date, and reuses them on every tap. The
     * "from" picker writes the pick-up label txtgetcar.
     */
    private void setCalendars(){
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Calendar months are zero-based, hence +1 (January shows as 01). Hour and minute
                // come from the current time, since set() only changed the date; HOUR_OF_DAY
                // gives the 24-hour hour, so 15:05 shows as 15 05.
                txtgetcar.setText(getDateText(""+newDate.get(Calendar.DAY_OF_MONTH),""+(newDate.get(Calendar.MONTH)+1),""+newDate.get(Calendar.YEAR),""+newDate.get(Calendar.HOUR_OF_DAY),""+newDate.get(Calendar.MINUTE)));
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Works the same as the "from" picker, but writes the return label txtgivecar.
        toDatePickerDialog= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                txtgivecar.setText(getDateText(""+newDate.get(Calendar.DAY_OF_MONTH),""+(newDate.get(Calendar.MONTH)+1),""+newDate.get(Calendar.YEAR),""+newDate.get(Calendar.HOUR_OF_DAY),""+newDate.get(Calendar.MINUTE)));
            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Binds the layout's views to the fields. Each cast assumes the view with that id in
     * activity_rent has the matching type.
     */
    private void initViews(){
        btnExit = (ImageView)findViewById(R.id.btnexit);
        btnrent = (ImageView)findViewById(R.id.btnrent);
        txtgetcar = (TextView)findViewById(R.id.txtgetcar);
        txtgivecar = (TextView)findViewById(R.id.txtgivecar);
        txtselectcity = (TextView)findViewById(R.id.txtselectcity);
        txtselectcar = (TextView)findViewById(R.id.txtselectcar);
        txtname = (EditText)findViewById(R.id.txtname);
        txtphone = (EditText)findViewById(R.id.txtphone);
        txtmail = (EditText)findViewById(R.id.txtmail);
        txtmessage = (EditText)findViewById(R.id.txtmessage);
    }

    /**
     * Wires every control. It also gives both date labels their initial text, because before this
     * runs they hold only the layout's text.
     */
    private void setViews(){
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtselectcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog lists R.array.cities. The item listener loads the same array again so
                // it can turn the chosen index back into text, which keeps the index and the text
                // in step.
                AlertDialog.Builder builder = new AlertDialog.Builder(RentActivity.this);
                builder.setTitle("Şehir Seçiniz")
                        .setItems(R.array.cities, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                String[] cities = ResourcesUtils.getStringArray(RentActivity.this,R.array.cities);
                                txtselectcity.setText(cities[which]);
                            }
                        })
                        .setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.create().show();

            }
        });

        // The item list is whatever carNames holds when the label is tapped. A selection writes
        // the entry at that index, so the shown text matches the label sent later as "car".
        txtselectcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RentActivity.this);
                builder.setTitle("Araç Seçiniz")
                        .setItems(carNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                txtselectcar.setText(carNames[which]);
                            }
                        }).setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        // Both labels start with the current day, month, year, hour and minute. For example, day
        // 7, month index 2, hour 9 and minute 5 show as "07   03   <year>   09   05".
        Calendar calendar = Calendar.getInstance();
        txtgetcar.setText(getDateText(""+calendar.get(Calendar.DAY_OF_MONTH),""+(calendar.get(Calendar.MONTH)+1),""+calendar.get(Calendar.YEAR),""+calendar.get(Calendar.HOUR_OF_DAY),""+calendar.get(Calendar.MINUTE)));
        txtgivecar.setText(getDateText(""+calendar.get(Calendar.DAY_OF_MONTH),""+(calendar.get(Calendar.MONTH)+1),""+calendar.get(Calendar.YEAR),""+calendar.get(Calendar.HOUR_OF_DAY),""+calendar.get(Calendar.MINUTE)));

        txtgetcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDatePickerDialog.show();
            }
        });

        txtgivecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDatePickerDialog.show();
            }
        });

        // Checks the name, e-mail and phone fields in that order and reports only the first empty
        // one, and nothing is sent until all three are non-empty. City, car and message are not
        // checked, so whatever text those labels or fields hold goes out as is.
        btnrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(txtname.getText().toString().length()==0){
                    DialogUtils.showInfoDialog(RentActivity.this,"Vınn","İsim alanı boş bırakılamaz.","Tamam");
                }
                else if(txtmail.getText().toString().length()==0){
                    DialogUtils.showInfoDialog(RentActivity.this,"Vınn","E-Mail alanı boş bırakılamaz.","Tamam");
                }
                else if(txtphone.getText().toString().length()==0){
                    DialogUtils.showInfoDialog(RentActivity.this,"Vınn","Telefon alanı boş bırakılamaz.","Tamam");
                }
                else{
                    // This object is only written to the log. The request below sends the same
                    // keys as multipart parameters, including "address", which carries the e-mail
                    // field.
                    JsonObject json = new JsonObject();
                    json.addProperty("city",txtselectcity.getText().toString());
                    json.addProperty("car",txtselectcar.getText().toString());
                    json.addProperty("get_date",txtgetcar.getText().toString());
                    json.addProperty("give_date",txtgivecar.getText().toString());
                    json.addProperty("name",txtname.getText().toString());
                    json.addProperty("phone",txtphone.getText().toString());
                    json.addProperty("address",txtmail.getText().toString());
                    json.addProperty("message",txtmessage.getText().toString());

                    Log.d("Foo",json.toString());

                    // The date parameters are the label text, so the server gets getDateText's
                    // spaced form, e.g. "07   03   <year>   09   05", not a numeric date.
                    Ion.with(RentActivity.this)
                            .load(serviceUrl+"?service=send_rent_form")
                            .setMultipartParameter("city",txtselectcity.getText().toString())
                            .setMultipartParameter("car",txtselectcar.getText().toString())
                            .setMultipartParameter("get_date",txtgetcar.getText().toString())
                            .setMultipartParameter("give_date",txtgivecar.getText().toString())
                            .setMultipartParameter("name",txtname.getText().toString())
                            .setMultipartParameter("phone",txtphone.getText().toString())
                            .setMultipartParameter("address",txtmail.getText().toString())
                            .setMultipartParameter("message",txtmessage.getText().toString())
                            .asString().withResponse().setCallback(new FutureCallback<Response<String>>() {
                        @Override
                        public void onCompleted(Exception e, Response<String> result) {
                            // A failed request or an error status keeps the form open for another
                            // try; the confirmation appears only on success, and dismissing it
                            // closes the activity.
                            if(e != null || result.getHeaders().code() != 200){
                                DialogUtils.showInfoDialog(RentActivity.this,"Vınn","Talebiniz gönderilemedi. Lütfen tekrar deneyiniz.","Tamam");
                                return;
                            }
                            // This overload of showInfoDialog takes a button listener, so the
                            // activity closes only after the user acknowledges the confirmation.
                            DialogUtils.showInfoDialog(RentActivity.this,"Vınn","Talebiniz gönderildi. En kısa zamanda tarafınıza ulaşılacaktır.","Tamam", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Pads day, month, hour and minute to two digits and leaves the year as given. It joins the
     * five parts with three-space separators and gives each part an orange background. The cast
     * holds because every argument is Spanned, and in that case TextUtils.concat returns a
     * SpannedString.
     */
    private SpannedString getDateText(String day,String month,String year,String hour,String minute){

        // A single digit gets a leading zero, so "5" becomes "05", while "12" is kept. Each
        // padding check handles only one missing digit.
        if(day.length()<2){
            day = "0"+day;
        }
        if(month.length()<2){
            month = "0"+month;
        }
        if(hour.length()<2){
            hour = "0"+hour;
        }
        if(minute.length()<2){
            minute = "0"+minute;
        }


        Spannable daySpan = new SpannableString(day);
        daySpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffa500")), 0, daySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable monthSpan = new SpannableString(month);
        monthSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffa500")), 0, monthSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable yearSpan = new SpannableString(year);
        yearSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffa500")), 0, yearSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable hourSpan = new SpannableString(hour);
        hourSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffa500")), 0, hourSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable minuteSpan = new SpannableString(minute);
        minuteSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffa500")), 0, minuteSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The eight-digit colour carries a full alpha byte, so it is the same orange as the
        // six-digit ones. The one separator is passed four times, and concat copies its text and
        // span into each position.
        Spannable spacesSpan = new SpannableString("   ");
        spacesSpan.setSpan(new BackgroundColorSpan(Color.parseColor("#ffffa500")), 0, spacesSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return (SpannedString)TextUtils.concat(daySpan,spacesSpan,monthSpan,spacesSpan,yearSpan,spacesSpan,hourSpan,spacesSpan,minuteSpan);
    }
}
